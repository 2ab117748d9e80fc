/*
 * Its power cap is fixed at construction, while the bar's visibility, width and colour and the
 * tooltip all defer to SpiritualPower.
 */
package dev.valvalia.gensokyolegacy.content.item.spiritual;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A plain {@link Item} that stores Spiritual Power up to {@link #maxPower()},
 * showing it as the item bar.
 */
public class SpiritualItem extends Item implements SpiritualCarrier {

	/**
	 * SpiritualPower.max returns this to clamp set and add; zero or less hides the bar and leaves
	 * restore ignoring the stack.
	 */
	private final int maxPower;

	public SpiritualItem(Properties properties, int maxPower) {
		super(properties);
		this.maxPower = maxPower;
	}

	@Override
	public int maxPower() {
		return maxPower;
	}

	@Override
	public boolean m_142522_(ItemStack stack) {
		// Hidden when the stack has an ICON component or a cap of zero or less.
		return SpiritualPower.barVisible(stack);
	}

	@Override
	public int m_142158_(ItemStack stack) {
		// Rounds 13 times power over cap, so 5 of 10 gives 6.5, rounded to 7.
		return SpiritualPower.barWidth(stack);
	}

	@Override
	public int m_142159_(ItemStack stack) {
		return SpiritualPower.BAR_COLOR;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		// Replaces the tooltip with the single power line; super is not called.
		SpiritualPower.appendHoverText(stack, list);
	}

	/**
	 * Returns slotChanged alone, ignoring both stacks.
	 */
	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		return slotChanged;
	}
}
