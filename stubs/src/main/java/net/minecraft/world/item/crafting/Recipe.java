// Stand-in for Minecraft's Recipe (net.minecraft.world.item.crafting): turns container contents into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.List;

public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(C container, Level level);

    /** assemble */
    ItemStack m_5874_(C container, RegistryAccess registries);

    /** canCraftInDimensions */
    default boolean m_8004_(int width, int height) {
        // Any size fits in this stub; in Minecraft each recipe must answer this itself.
        return true;
    }

    /** getResultItem */
    ItemStack m_8043_(RegistryAccess registries);

    /** getIngredients */
    default List<Ingredient> m_7527_() {
        return List.of();
    }

    /** getId */
    ResourceLocation m_6423_();

    /** getType */
    RecipeType<?> m_6671_();
}
