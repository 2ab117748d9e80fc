/*
 * Decorative block that returns one fixed outline, given at construction, for every state and
 * position, with no state properties of its own.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SimpleDecoBlock extends Block {

	/**
	 * Shared by all states of this block, so the shape cannot vary with orientation.
	 */
	private final VoxelShape shape;

	public SimpleDecoBlock(Properties properties, VoxelShape shape) {
		super(properties);
		this.shape = shape;
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return shape;
	}

}
