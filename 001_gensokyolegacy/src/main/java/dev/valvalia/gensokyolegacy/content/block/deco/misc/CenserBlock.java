/*
 * Block behaviour assembled from l2modularblock method interfaces around a two-value VARIANT
 * property, where 0 is unlit and 1 is lit. Using one specific item on an unlit censer sets VARIANT
 * to 1. A lit censer gives light level 10 and spawns two particles on each animate tick, until a
 * random tick sets it back to 0. buildStates makes one model per variant from a shared parent
 * model and picks the texture by variant number.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;

import dev.valvalia.l2modularblock.DelegateBlock;
import dev.valvalia.l2modularblock.mult.AnimateTickBlockMethod;
import dev.valvalia.l2modularblock.mult.CreateBlockStateBlockMethod;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.RandomTickBlockMethod;
import dev.valvalia.l2modularblock.mult.UseItemOnBlockMethod;
import dev.valvalia.l2modularblock.one.LightBlockMethod;
import dev.valvalia.l2modularblock.one.ShapeBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.generators.ModelFile;

public record CenserBlock() implements ShapeBlockMethod, CreateBlockStateBlockMethod, DefaultStateBlockMethod,
		UseItemOnBlockMethod, RandomTickBlockMethod, AnimateTickBlockMethod, LightBlockMethod {

	/**
	 * Fixed 10x10-pixel footprint, 7 pixels tall, centred on the block and used for every state.
	 */
	public static final VoxelShape SHAPE = Block.m_49796_(3, 0, 3, 13, 7, 13);

	/**
	 * Range 0..1. The light, use and tick checks test only 0 and 1, and textures are named
	 * censer_0 and censer_1, so a wider range needs all of them changed.
	 */
	public static final IntegerProperty VARIANT = IntegerProperty.m_61631_("variant", 0, 1);

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return SHAPE;
	}

	@Override
	public int getLightValue(BlockState state, BlockGetter level, BlockPos pos) {
		// Light depends only on the variant: 10 when lit, 0 when unlit.
		return state.m_61143_(VARIANT) == 1 ? 10 : 0;
	}

	@Override
	public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		// VARIANT must be added here, otherwise the default-state and per-variant reads on this
		// block have no property to use.
		builder.m_61104_(VARIANT);
	}

	@Override
	public BlockState getDefaultState(BlockState state) {
		return state.m_61124_(VARIANT, 0);
	}

	@Override
	public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
									   Player player, InteractionHand hand, BlockHitResult result) {
		// Only that one item on an unlit censer lights it; every other case returns PASS so other
		// handlers can act.
		if (stack.m_150930_(Items.f_42000_) && state.m_61143_(VARIANT) == 0) {
			// The state change and the one-item shrink happen only under this level check, but
			// SUCCESS is returned either way so both sides agree the use was handled.
			if (!level.m_5776_()) {
				level.m_46597_(pos, state.m_61124_(VARIANT, 1));
				// The held stack is not consumed when this player ability flag is set.
				if (!player.m_150110_().f_35937_) {
					stack.m_41774_(1);
				}
			}
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	@Override
	public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Any random tick on a lit censer puts it out, so how long it burns is random, not a fixed
		// time.
		if (state.m_61143_(VARIANT) == 1) {
			level.m_46597_(pos, state.m_61124_(VARIANT, 0));
		}
	}

	@Override
	public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
		// Unlit censers spawn no particles.
		if (state.m_61143_(VARIANT) == 0) return;
		double x = pos.m_123341_() + 0.5;
		// Particles start at the horizontal centre, 13/16 of a block up, with zero velocity.
		double y = pos.m_123342_() + 0.8125;
		double z = pos.m_123343_() + 0.5;
		level.m_7106_(ParticleTypes.f_123762_, x, y, z, 0, 0, 0);
		level.m_7106_(ParticleTypes.f_123744_, x, y, z, 0, 0, 0);
	}

	public static void buildStates(DataGenContext<Block, DelegateBlock> ctx, RegistrateBlockstateProvider pvd) {
		pvd.horizontalBlock(ctx.get(), state -> {
			var variant = state.m_61143_(VARIANT);
			// Variant 0 keeps the base model name and variant 1 adds "_1", e.g. "censer" and
			// "censer_1"; the texture is always censer_<variant>.
			String suffix = variant > 0 ? "_" + variant : "";
			return pvd.models().getBuilder("block/utensil/" + ctx.getName() + suffix)
					.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/utensil/censer")))
					.texture("all", pvd.modLoc("block/utensil/censer_" + variant))
					.renderType("cutout");
		});
	}

}
