// Stand-in for JEI's RecipeIngredientRole (mezz.jei.api.recipe): whether a slot takes or gives.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT
}
