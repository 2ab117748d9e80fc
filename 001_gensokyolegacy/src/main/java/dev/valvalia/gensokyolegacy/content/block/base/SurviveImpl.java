/*
 * Ties a block's survival to a sturdy upward face on the block beneath it. canSurvive reads the
 * block below, and updateShape reruns that check only for neighbour changes coming from below,
 * swapping the block for air once support is gone. States that are no longer self are left
 * untouched, so this can follow other shape-update methods.
 */
package dev.valvalia.gensokyolegacy.content.block.base;

import dev.valvalia.l2modularblock.mult.ShapeUpdateBlockMethod;
import dev.valvalia.l2modularblock.mult.SurviveBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block stands on the top face of the block below, which must be sturdy. It cannot be placed
 * without that support and turns into air once the block below stops giving it.
 */
public class SurviveImpl implements SurviveBlockMethod, ShapeUpdateBlockMethod {

	@Override
	public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		// The face tested is the top of the block below, looked up at its own position, not at
		// pos.
		BlockPos below = pos.below();
		return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);
	}

	@Override
	public BlockState updateShape(Block self, BlockState current, BlockState old, Direction from, BlockState source,
								  LevelAccessor level, BlockPos pos, BlockPos sourcePos) {
		// An earlier method may already have replaced the block; then nothing is checked.
		if (!current.is(self)) return current;
		// Only a change below can take the support away.
		if (from == Direction.DOWN && !canSurvive(current, level, pos)) {
			// Air is returned as the new state, so the block is removed in place.
			return Blocks.AIR.defaultBlockState();
		}
		return current;
	}

}
