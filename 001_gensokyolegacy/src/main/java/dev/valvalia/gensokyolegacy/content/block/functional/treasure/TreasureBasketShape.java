/*
 * Gives the basket its shape, chosen by the block's horizontal facing.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.treasure;

import dev.valvalia.gensokyolegacy.content.block.deco.misc.MagicTableBlock;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.VoxelBuilder;
import dev.valvalia.l2modularblock.one.ShapeBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TreasureBasketShape implements ShapeBlockMethod {

	/**
	 * MagicTableBlock.allFaces builds the array from one box spanning 2 to 14, 0 to 6 and 3 to 13;
	 * getShape picks an entry by the facing's horizontal index.
	 */
	public static final VoxelShape[] SHAPES = MagicTableBlock.allFaces(
			new VoxelBuilder(2, 0, 3, 14, 6, 13));

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return SHAPES[state.m_61143_(BlockTemplates.HORIZONTAL_FACING).m_122416_()];
	}
}
