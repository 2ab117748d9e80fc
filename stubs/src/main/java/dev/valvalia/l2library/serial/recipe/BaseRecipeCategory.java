// Stand-in for l2library's BaseRecipeCategory (dev.valvalia.l2library.serial.recipe): a recipe-viewer category with its type, background and icon.
package dev.valvalia.l2library.serial.recipe;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.resources.ResourceLocation;

public abstract class BaseRecipeCategory<T, C extends BaseRecipeCategory<T, C>> implements IRecipeCategory<T> {

    private final RecipeType<T> type;
    protected IDrawable background, icon;

    public BaseRecipeCategory(ResourceLocation id, Class<T> cls) {
        this.type = new RecipeType<>(id, cls);
    }

    @Override
    public RecipeType<T> getRecipeType() {
        return type;
    }

    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }
}
