/*
 * Gives a block a HALF property and keeps its two halves together. The default and placed states
 * are BOTTOM, and placement is refused unless the block above is replaceable and below the build
 * limit. setPlacedBy then writes the TOP copy above. updateShape turns either half into air once
 * the neighbour on its paired side stops being the opposite half. These pieces rely on each other:
 * placement only checks for room, and it is setPlacedBy that fills that room.
 */
package dev.valvalia.gensokyolegacy.content.block.base;

import dev.valvalia.l2modularblock.mult.CreateBlockStateBlockMethod;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.PlacementBlockMethod;
import dev.valvalia.l2modularblock.mult.SetPlacedByBlockMethod;
import dev.valvalia.l2modularblock.mult.ShapeUpdateBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;

import org.jetbrains.annotations.Nullable;

/**
 * Two blocks tall: the placed block is the BOTTOM half and the TOP half goes right above it, so
 * placement needs room there. Either half turns into air once the other is gone.
 */
public class HalfImpl implements CreateBlockStateBlockMethod, DefaultStateBlockMethod, PlacementBlockMethod,
		SetPlacedByBlockMethod, ShapeUpdateBlockMethod {

	@Override
	public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// Without this property the getValue and setValue calls below would throw for this block.
		builder.add(BlockStateProperties.HALF);
	}

	@Override
	public BlockState getDefaultState(BlockState state) {
		return state.setValue(BlockStateProperties.HALF, Half.BOTTOM);
	}

	@Override
	@Nullable
	public BlockState getStateForPlacement(BlockState state, BlockPlaceContext ctx) {
		BlockPos above = ctx.getClickedPos().above();
		Level level = ctx.getLevel();
		// Returning null cancels placement: the top half needs a y below getMaxBuildHeight and a
		// replaceable block there, such as air.
		if (above.getY() >= level.getMaxBuildHeight() || !level.getBlockState(above).canBeReplaced()) return null;
		return state.setValue(BlockStateProperties.HALF, Half.BOTTOM);
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		// Copies the bottom's state, so the top keeps every other property and differs only in
		// HALF; UPDATE_ALL notifies neighbours and clients.
		level.setBlock(pos.above(), state.setValue(BlockStateProperties.HALF, Half.TOP), Block.UPDATE_ALL);
	}

	@Override
	public BlockState updateShape(Block self, BlockState current, BlockState old, Direction from, BlockState source,
								  LevelAccessor level, BlockPos pos, BlockPos sourcePos) {
		// A state that is no longer this block is returned unchanged.
		if (!current.is(self)) return current;
		Half half = current.getValue(BlockStateProperties.HALF);
		// The bottom half watches the block above and the top half the block below.
		if (from != (half == Half.BOTTOM ? Direction.UP : Direction.DOWN)) return current;
		// The neighbour must be this block with the opposite HALF. For a BOTTOM, a TOP above keeps
		// it, while air or a second BOTTOM above turns it to air.
		boolean other = source.is(self) && source.getValue(BlockStateProperties.HALF) != half;
		// Breaking one half therefore removes the other through this update.
		return other ? current : Blocks.AIR.defaultBlockState();
	}

}
