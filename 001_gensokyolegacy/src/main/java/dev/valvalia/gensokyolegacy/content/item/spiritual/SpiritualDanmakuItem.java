package dev.valvalia.gensokyolegacy.content.item.spiritual;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.content.item.DanmakuItem;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * A {@link DanmakuItem} that is also a {@link SpiritualCarrier}, showing its
 * spiritual power as the item bar.
 */
public class SpiritualDanmakuItem extends DanmakuItem implements SpiritualCarrier {

	/**
	 * Capacity is fixed per item. The current amount is stored on each stack.
	 */
	private final int maxPower;

	public SpiritualDanmakuItem(Item.Properties properties, DanmakuBullet type, DyeColor color, float size, int maxPower) {
		super(properties, type, color, size);
		this.maxPower = maxPower;
	}

	@Override
	public int maxPower() {
		return maxPower;
	}

	@Override
	public boolean m_142522_(ItemStack stack) {
		return SpiritualPower.barVisible(stack);
	}

	@Override
	public int m_142158_(ItemStack stack) {
		return SpiritualPower.barWidth(stack);
	}

	@Override
	public int m_142159_(ItemStack stack) {
		return SpiritualPower.BAR_COLOR;
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		// The parent's tooltip is not called, so only the power line is added.
		SpiritualPower.appendHoverText(stack, list);
	}

	public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
		// Don't replay the hold animation when only the spiritual power component changes.
		return slotChanged;
	}
}
