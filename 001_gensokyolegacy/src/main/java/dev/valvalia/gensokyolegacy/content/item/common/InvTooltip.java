/*
 * Record tooltip component holding a list of item stacks plus two ints, w and h.
 */
package dev.valvalia.gensokyolegacy.content.item.common;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

public record InvTooltip(List<ItemStack> list, int w, int h) implements TooltipComponent {

}
