/*
 * A bush block whose shape is given once at construction and returned for every state, position
 * and context. LAYER and FULL are ready-made shapes for it.
 */
package dev.valvalia.gensokyolegacy.content.block.nature;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A bush with one fixed shape for every state.
 */
public class SimpleBushBlock extends BushBlock {

	/**
	 * A layer one pixel thick on the ground.
	 */
	public static final VoxelShape LAYER = Block.m_49796_(0, 0, 0, 16, 1, 16);
	/**
	 * A whole block, 16 pixels on each side.
	 */
	public static final VoxelShape FULL = Block.m_49796_(0, 0, 0, 16, 16, 16);

	private final VoxelShape shape;

	public SimpleBushBlock(BlockBehaviour.Properties properties, VoxelShape shape) {
		super(properties);
		this.shape = shape;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		// State and context are ignored, so no state can change the shape.
		return shape;
	}

}
