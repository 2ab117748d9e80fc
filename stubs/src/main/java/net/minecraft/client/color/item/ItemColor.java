// Stand-in for Minecraft's ItemColor (net.minecraft.client.color.item): the tint of one layer of an item stack.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface ItemColor {

    /** getColor */
    int m_92671_(ItemStack stack, int tintIndex);
}
