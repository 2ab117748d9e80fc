// Stand-in for JEI's IRecipeSlotView (mezz.jei.api.gui.ingredient): one placed slot of a shown recipe.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
