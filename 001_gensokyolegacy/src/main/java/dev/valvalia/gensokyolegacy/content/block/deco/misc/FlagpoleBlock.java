/*
 * A pole block that stacks vertically. Its BASE flag is true only when the block below is not
 * another pole of this block. The flag is set when the block is placed and kept current by
 * neighbour updates from below, and it decides whether the shape includes a wider footing.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FlagpoleBlock extends Block {

	/**
	 * True when the block beneath is not this block; selects the shape with the footing.
	 */
	public static final BooleanProperty BASE = BooleanProperty.m_61465_("base");
	private static final VoxelShape POLE = Block.m_49796_(6.5, 0, 6.5, 9.5, 16, 9.5);
	/**
	 * Union of the 3x3-pixel pole with a 5x5-pixel plate, 1 pixel tall, at the bottom.
	 */
	private static final VoxelShape WITH_BASE = Shapes.m_83110_(
			POLE,
			Block.m_49796_(5.5, 0, 5.5, 10.5, 1, 10.5)
	);

	public FlagpoleBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// The default state has a base, as a lone pole would.
		m_49959_(f_49792_.m_61090_().m_61124_(BASE, true));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(BASE);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Looks at the block directly below the placement position, so a pole placed on a pole
		// gets no base.
		return m_49966_().m_61124_(BASE,
				!context.m_43725_().m_8055_(context.m_8083_().m_7495_()).m_60713_(this));
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level,
							  BlockPos pos, BlockPos neighborPos) {
		// Only the block below affects BASE; if the pole underneath is removed, this one becomes a
		// base again.
		if (direction == Direction.DOWN) {
			return state.m_61124_(BASE, !neighbor.m_60713_(this));
		}
		return super.m_7417_(state, direction, neighbor, level, pos, neighborPos);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return state.m_61143_(BASE) ? WITH_BASE : POLE;
	}
}
