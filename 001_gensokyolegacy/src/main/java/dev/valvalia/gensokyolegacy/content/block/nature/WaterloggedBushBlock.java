/*
 * Extends SimpleBushBlock with a WATERLOGGED flag. At placement the flag records whether the fluid
 * at the target position is Fluids.f_76193_. m_5888_ reports that fluid back while the flag is
 * set. Each m_7417_ call on a flagged state schedules a fluid tick before deferring to the parent.
 */
package dev.valvalia.gensokyolegacy.content.block.nature;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;

public class WaterloggedBushBlock extends SimpleBushBlock implements SimpleWaterloggedBlock {

	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public WaterloggedBushBlock(Properties p, VoxelShape shape) {
		super(p, shape);
		// Runs after super so the state definition already includes WATERLOGGED from m_7926_; the
		// default starts unflagged.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false));
	}

	public WaterloggedBushBlock(Properties p) {
		this(p, FULL);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		super.m_7926_(pBuilder);
		pBuilder.m_61104_(WATERLOGGED);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext pCtx) {
		FluidState fluidstate = pCtx.m_43725_().m_6425_(pCtx.m_8083_());
		// Starts from the default state, so only WATERLOGGED depends on the spot. Any fluid other
		// than f_76193_ counts as not waterlogged.
		return this.m_49966_().m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		// An unflagged state defers to the parent's fluid.
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState,
							  LevelAccessor level, BlockPos pCurrentPos, BlockPos pFacingPos) {
		if (pState.m_61143_(WATERLOGGED)) {
			// Uses the fluid's own tick delay so neighbouring fluid reacts to a waterlogged bush;
			// the returned state is still decided by the parent.
			level.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(level));
		}
		return super.m_7417_(pState, pFacing, pFacingState, level, pCurrentPos, pFacingPos);
	}

}
