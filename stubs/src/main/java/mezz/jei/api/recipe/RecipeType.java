// Stand-in for JEI's RecipeType (mezz.jei.api.recipe): names one kind of recipe and its class.
package mezz.jei.api.recipe;

import net.minecraft.resources.ResourceLocation;

public record RecipeType<T>(ResourceLocation getUid, Class<? extends T> getRecipeClass) {
}
