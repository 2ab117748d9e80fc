/*
 * Defines a floating bush-type block with a horizontal FACING and a shape chosen per instance.
 * Placement is refused unless the target spot passes m_247087_ and the block below passes m_6266_.
 * That check wants Fluids.f_76193_ fluid or an IceBlock, with Fluids.f_76191_ as the fluid above.
 * The stored shape is offset per position in m_5940_. On the server, contact with a Boat calls
 * m_46953_ on the position.
 */
package dev.valvalia.gensokyolegacy.content.block.nature;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.IceBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class WaterLilyBlock extends BushBlock {

	/**
	 * Registered in m_7926_, set at placement and changed only through m_6843_ and m_6943_.
	 */
	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

	/**
	 * Default shape for the one-argument constructor: a pad spanning 1 to 15 on x and z and 5 to
	 * 6.5 on y.
	 */
	protected static final VoxelShape SMALL_PAD = m_49796_(1.0D, 5, 1.0D, 15.0D, 6.5, 15.0D);

	/**
	 * Fixed at construction and shared by every state; m_5940_ returns it moved by the
	 * per-position offset.
	 */
	private final VoxelShape shape;

	public WaterLilyBlock(Properties pProperties) {
		this(pProperties, SMALL_PAD);
	}

	public WaterLilyBlock(Properties pProperties, VoxelShape shape) {
		super(pProperties);
		this.shape = shape;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		// Calling super first keeps the parent's properties, and FACING is appended to them.
		super.m_7926_(pBuilder);
		pBuilder.m_61104_(FACING);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		var pos = pContext.m_8083_();
		var level = pContext.m_43725_();
		// Either failed check returns null, which rejects the placement. The second check reuses
		// m_6266_ on the block below, so placement and survival follow the same water-or-ice rule.
		if (!level.m_8055_(pos).m_247087_()) return null;
		if (!m_6266_(level.m_8055_(pos.m_7495_()), level, pos.m_7495_())){
			return null;
		}
		// Keeps the parent's placement state and only overwrites FACING with the context direction
		// passed through m_122424_.
		return super.m_5573_(pContext).m_61124_(FACING, pContext.m_8125_().m_122424_());
	}

	public BlockState m_6843_(BlockState state, Rotation pRot) {
		return state.m_61124_(FACING, pRot.m_55954_(state.m_61143_(FACING)));
	}

	public BlockState m_6943_(BlockState state, Mirror pMirror) {
		return state.m_60717_(pMirror.m_54846_(state.m_61143_(FACING)));
	}

	protected boolean m_6266_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
		FluidState fluidstate = pLevel.m_6425_(pPos);
		FluidState above = pLevel.m_6425_(pPos.m_7494_());

		// bottom holds for fluid f_76193_ at pPos or for any IceBlock there, and top needs
		// f_76191_ above; both must hold. Example: ice with any other fluid above it fails.
		boolean bottom = fluidstate.m_76152_() == Fluids.f_76193_ || pState.m_60734_() instanceof IceBlock;
		boolean top = above.m_76152_() == Fluids.f_76191_;

		return bottom && top;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pPos, CollisionContext pContext) {
		// The offset vector comes from the state at this position, so the returned shape varies by
		// position while the field stays shared.
		Vec3 vec3 = state.m_60824_(level, pPos);
		return shape.m_83216_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
	}

	@Override
	public void m_7892_(BlockState pState, Level pLevel, BlockPos pPos, Entity pEntity) {
		super.m_7892_(pState, pLevel, pPos, pEntity);
		// Only on the server and only for Boat entities; other entities get just the parent
		// behaviour.
		if (pLevel instanceof ServerLevel && pEntity instanceof Boat) {
			pLevel.m_46953_(pPos, true, pEntity);
		}

	}

	@Override
	public float m_142627_() {
		// Constant 1/16, which is 0.0625.
		return 1f / 16f;
	}
}
