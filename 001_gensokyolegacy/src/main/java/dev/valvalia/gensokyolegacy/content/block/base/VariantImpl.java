/*
 * Gives a modular block an integer "variant" state property that runs from 0 to max inclusive. The
 * property is registered in the state definition and defaults to 0. Each use without an item
 * advances it by one. Placement can set a starting value chosen from the clicked position.
 */
package dev.valvalia.gensokyolegacy.content.block.base;

import dev.valvalia.l2modularblock.mult.CreateBlockStateBlockMethod;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.PlacementBlockMethod;
import dev.valvalia.l2modularblock.mult.UseWithoutItemBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public record VariantImpl(
		int max, IntegerProperty variant, boolean randomPlacement
) implements CreateBlockStateBlockMethod, DefaultStateBlockMethod, PlacementBlockMethod, UseWithoutItemBlockMethod {

	public VariantImpl(int max) {
		// Random placement is on unless asked otherwise.
		this(max, true);
	}

	public VariantImpl(int max, boolean randomPlacement) {
		this(max, IntegerProperty.create("variant", 0, max), randomPlacement);
	}

	@Override
	public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(variant);
	}

	@Override
	public BlockState getDefaultState(BlockState state) {
		return state.setValue(variant, 0);
	}

	@Override
	public InteractionResult useWithoutItem(
			BlockState state, Level level, BlockPos pos,
			Player player, BlockHitResult hitResult
	) {
		if (!level.isClientSide()) {
			// Wraps modulo max + 1, so with max 3 the value goes 3 → 0. Only the server writes the
			// change; the client still returns SUCCESS.
			level.setBlockAndUpdate(pos, state.setValue(variant, (state.getValue(variant) + 1) % (max + 1)));
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public BlockState getStateForPlacement(BlockState state, BlockPlaceContext ctx) {
		if (!randomPlacement) return state;
		// The seed comes from the position, so placing at the same position always picks the same
		// variant.
		long seed = state.getBlock().defaultBlockState().getSeed(ctx.getClickedPos());
		return state.setValue(variant, RandomSource.create(seed).nextInt(max + 1));
	}
}
