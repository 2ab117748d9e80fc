/*
 * Carries a snapshot of a mini hakkero's slots and channel progress from HakkeroInventory.tooltip
 * to whatever draws it.
 */
package dev.valvalia.gensokyolegacy.content.item.hakkero;

import java.util.List;

import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

/**
 * The mini hakkero's tooltip image: its slots (inputs, outputs, fuel) and the cooking progress of
 * each input channel, from 0 to 1.
 */
public record HakkeroTooltip(List<ItemStack> slots, List<Float> progress) implements TooltipComponent {

	/**
	 * A channel past the end of the list reads as 0 instead of throwing.
	 */
	public float progress(int channel) {
		return channel < progress.size() ? progress.get(channel) : 0;
	}

}
