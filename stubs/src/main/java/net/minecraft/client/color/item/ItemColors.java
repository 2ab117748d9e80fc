// Stand-in for Minecraft's ItemColors (net.minecraft.client.color.item): the tint of each item's layers.
package net.minecraft.client.color.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemColors {

    /**
     * Static here, whereas Minecraft's item colours belong to one instance.
     */
    public static final Map<Item, ItemColor> COLORS = new LinkedHashMap<>();

    /** getColor: white where nothing tints the item */
    public static int getColor(ItemStack stack, int tintIndex) {
        ItemColor color = COLORS.get(stack.m_41720_());
        return color == null ? -1 : color.m_92671_(stack, tintIndex);
    }
}
