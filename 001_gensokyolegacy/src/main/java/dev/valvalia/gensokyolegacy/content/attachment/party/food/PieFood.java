/*
 * Treats a placed Farmer's Delight pie as a party food source: it claims any pie block and serves
 * the pie's slice item, leaving the rest to the parent class.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.PieBlock;

/**
 * A placed Farmer's Delight pie, served slice by slice.
 */
public class PieFood extends AbstractCountdownFood {

	@Override
	public boolean handles(Block block) {
		// Subclasses of PieBlock match as well.
		return block instanceof PieBlock;
	}

	@Override
	public ItemStack serving(BlockState state) {
		// A block that is not a pie yields the empty stack, so this never returns null.
		return state.m_60734_() instanceof PieBlock pie
				? pie.getPieSliceItem().m_41777_()
				: ItemStack.f_41583_;
	}

}
