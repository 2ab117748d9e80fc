/*
 * Abstract base for blocks with a horizontal facing (f_54117_) and a WATERLOGGED flag. Placement
 * sets both from the place context. While the flag is set, the block reports the fluid in
 * Fluids.f_76193_ as its fluid state, and both neighbor callbacks schedule an update for that
 * fluid at the block's own position.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.variants;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class HorizontalLoggedBlock extends HorizontalDirectionalBlock implements SimpleWaterloggedBlock {

	/**
	 * Registered with f_54117_ in m_7926_, so every state of this block carries it.
	 */
	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;

	public HorizontalLoggedBlock(BlockBehaviour.Properties pProperties) {
		super(pProperties);
		// The default state starts with WATERLOGGED false; placement overrides it.
		this.m_49959_(f_49792_.m_61090_().m_61124_(WATERLOGGED, false));
	}

	@Override
	public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
		// Returns early when the level's f_46443_ flag is true, so the update is scheduled only
		// when that flag is false.
		if (pLevel.f_46443_) return;
		if (pState.m_61143_(WATERLOGGED)) {
			pLevel.m_186469_(pPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
		}

	}

	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		BlockState blockstate = this.m_49966_();
		FluidState fluidstate = pContext.m_43725_().m_6425_(pContext.m_8083_());
		Direction direction = pContext.m_43719_();
		// The clicked face is used directly only when m_7058_ is false and its axis passes
		// m_122479_. Otherwise the facing is the opposite of m_8125_.
		if (!pContext.m_7058_() && direction.m_122434_().m_122479_()) {
			blockstate = blockstate.m_61124_(f_54117_, direction);
		} else {
			blockstate = blockstate.m_61124_(f_54117_, pContext.m_8125_().m_122424_());
		}

		// WATERLOGGED is true only if the fluid already at the spot is exactly Fluids.f_76193_;
		// any other fluid leaves it false.
		return blockstate.m_61124_(WATERLOGGED, fluidstate.m_76152_() == Fluids.f_76193_);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.m_61104_(f_54117_, WATERLOGGED);
	}

	@Override
	public FluidState m_5888_(BlockState pState) {
		return pState.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
	}

	@Override
	public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
		// Unlike m_6861_, this path has no f_46443_ check.
		if (pState.m_61143_(WATERLOGGED)) {
			pLevel.m_186469_(pCurrentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(pLevel));
		}
		return super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
	}
}
