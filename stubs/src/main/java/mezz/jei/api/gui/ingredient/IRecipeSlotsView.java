// Stand-in for JEI's IRecipeSlotsView (mezz.jei.api.gui.ingredient): the placed slots of a shown recipe.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
