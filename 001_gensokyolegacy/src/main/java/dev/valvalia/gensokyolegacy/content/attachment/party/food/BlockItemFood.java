package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The fallback handler: a block counted as its own item, one serving, eaten whole.
 */
public class BlockItemFood implements BlockFoodHandler {

	/**
	 * Any block at all is accepted.
	 */
	@Override
	public boolean handles(Block block) {
		// It is the fallback, so it claims whatever reaches it.
		return true;
	}

	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		// The whole block is taken; nothing is left.
		level.m_46961_(pos, false);
		// Eaten whole, so no servings remain.
		return 0;
	}

}
