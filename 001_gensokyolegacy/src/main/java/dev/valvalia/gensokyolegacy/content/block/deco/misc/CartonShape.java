/*
 * Gives a carton block its outline shape, a half-block-high box 12 by 10 pixels whose long side
 * follows the block's horizontal facing.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CartonShape implements ShapePathFindBlockMethod {

	/**
	 * Used for north and south facings: 10 pixels wide on x, 12 deep on z, 8 high.
	 */
	public static final VoxelShape SHAPE_NS = Block.box(3, 0, 2, 13, 8, 14);
	public static final VoxelShape SHAPE_WE = Block.box(2, 0, 3, 14, 8, 13);

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// East and west both fall to SHAPE_WE, since FACING can only hold horizontal directions.
		return state.getValue(HorizontalDirectionalBlock.FACING) == Direction.NORTH || state.getValue(HorizontalDirectionalBlock.FACING) == Direction.SOUTH ? SHAPE_NS : SHAPE_WE;
	}

}
