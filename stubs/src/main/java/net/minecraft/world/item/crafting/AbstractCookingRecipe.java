// Stand-in for Minecraft's AbstractCookingRecipe (net.minecraft.world.item.crafting): a recipe cooked in a furnace-like block.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;

public abstract class AbstractCookingRecipe implements Recipe<Container> {

    /** getCookingTime */
    public abstract int m_43753_();
}
