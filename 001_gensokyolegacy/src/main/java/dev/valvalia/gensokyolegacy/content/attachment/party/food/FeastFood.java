/*
 * Lets the countdown base read Farmer's Delight feast blocks, with the feast's own serving item as
 * one serving. A non-feast block, a state lacking the servings property, or a feast at zero gives
 * an empty stack.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.FeastBlock;

/** Farmer's Delight {@code FeastBlock}: its servings are counted down, each serving its serving item. */
public class FeastFood extends AbstractCountdownFood {

	@Override
	public boolean handles(Block block) {
		return block instanceof FeastBlock;
	}

	@Override
	public ItemStack serving(BlockState state) {
		if (!(state.m_60734_() instanceof FeastBlock feast)) return ItemStack.f_41583_;
		if (!state.m_61138_(feast.getServingsProperty())) return ItemStack.f_41583_;
		if (state.m_61143_(feast.getServingsProperty()) <= 0) return ItemStack.f_41583_;
		// Copied, so the caller gets its own stack.
		return feast.getServingItem(state).m_41777_();
	}

}
