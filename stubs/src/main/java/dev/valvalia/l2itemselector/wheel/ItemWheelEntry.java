// Stand-in for l2itemselector's ItemWheelEntry (dev.valvalia.l2itemselector.wheel): a wheel entry shown as an item.
package dev.valvalia.l2itemselector.wheel;

import net.minecraft.world.item.ItemStack;

public record ItemWheelEntry(ItemStack stack) {
}
