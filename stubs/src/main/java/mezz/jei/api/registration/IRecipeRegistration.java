// Stand-in for JEI's IRecipeRegistration (mezz.jei.api.registration): where plugins add the recipes of a category.
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;

public interface IRecipeRegistration {

    <T> void addRecipes(RecipeType<T> type, List<T> recipes);
}
