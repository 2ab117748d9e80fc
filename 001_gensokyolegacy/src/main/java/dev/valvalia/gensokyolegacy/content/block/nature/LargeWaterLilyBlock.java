/*
 * A larger lily pad comes in seven looks, stored in VARIANT, and keeps the parent lily's rules
 * with a raised, inset pad shape. Placement picks a variant from a seed of the placed position.
 * Using the block cycles it to the next variant on the server.
 */
package dev.valvalia.gensokyolegacy.content.block.nature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class LargeWaterLilyBlock extends WaterLilyBlock {

	public static final int VARIANTS = 7;
	public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, VARIANTS - 1);
	/**
	 * The pad spans 1 to 15 across and 9 to 10.5 in height.
	 */
	private static final VoxelShape PAD = Block.m_49796_(1, 9, 1, 15, 10.5, 15);

	public LargeWaterLilyBlock(BlockBehaviour.Properties properties) {
		super(properties, PAD);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(VARIANT);
	}

	@Nullable
	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		BlockState sup = super.m_5573_(ctx);
		if (sup == null) return null;
		// variant derived from the position seed
		long value = sup.m_60734_().m_49966_().m_60726_(ctx.m_8083_());
		return sup.m_61124_(VARIANT, RandomSource.m_216335_(value).m_188503_(VARIANTS));
	}

	@Override
	public InteractionResult m_6227_(BlockState state, Level level,
									 BlockPos pos, Player player,
									 InteractionHand hand, BlockHitResult hit) {
		// The client reports success without changing the state, and the server's write then
		// reaches clients. Example: variant 6 becomes (6+1)%7 = 0.
		if (level.f_46443_) return InteractionResult.SUCCESS;
		int v = (state.m_61143_(VARIANT) + 1) % VARIANTS;
		level.m_46597_(pos, state.m_61124_(VARIANT, v));
		return InteractionResult.SUCCESS;
	}

}
