/*
 * Defines a stackable lantern block whose CONNECTED state records whether another lantern sits
 * directly below it. The flag is set on placement and refreshed whenever the neighbour below
 * changes, so it stays in step as lanterns are stacked or removed.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class LanternBlock extends Block {

	public static final BooleanProperty CONNECTED = BooleanProperty.m_61465_("connected");
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	public LanternBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// Default state: facing north and not connected; placement overrides both values.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(CONNECTED, false));
	}

	public static boolean isLantern(BlockState state) {
		return state.m_60734_() instanceof LanternBlock;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, CONNECTED);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// FACING is the opposite of the direction the placement context reports. CONNECTED is true
		// only if the block below the placement position is a LanternBlock of any kind.
		return m_49966_()
				.m_61124_(FACING, context.m_8125_().m_122424_())
				.m_61124_(CONNECTED, isLantern(context.m_43725_().m_8055_(context.m_8083_().m_7495_())));
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		// Only a change in the block below can alter CONNECTED; updates from every other side fall
		// through to the default behaviour.
		if (direction == Direction.DOWN) {
			return state.m_61124_(CONNECTED, isLantern(neighborState));
		} else {
			return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
		}
	}
}
