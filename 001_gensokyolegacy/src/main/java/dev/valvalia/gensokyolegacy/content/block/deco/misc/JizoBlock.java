/*
 * Defines block behaviour for a two-half statue built from mixin-style method interfaces, plus
 * static data-generation helpers for its models and loot. The shape depends on the HALF property:
 * the bottom is always one column, and the top uses whatever shape the constructor supplied. Using
 * an item that has spiritual-power capacity converts one of the player's experience levels into
 * power on that item, scaled by a server config ratio. Any offering that does not fit is refunded
 * as experience.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.compat.l2lib.LootHelper;
import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLCriteriaTriggers;
import dev.valvalia.gensokyolegacy.util.ExperienceHelper;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.DelegateBlock;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.UseItemOnBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.ModelFile;

import org.jetbrains.annotations.Nullable;

public class JizoBlock implements ShapePathFindBlockMethod, DefaultStateBlockMethod, UseItemOnBlockMethod {

	public static final DirectionProperty FACING = BlockTemplates.HORIZONTAL_FACING;
	public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;

	public static final VoxelShape BOTTOM_SHAPE = Block.m_49796_(2, 0, 2, 14, 16, 14);
	public static final VoxelShape HEAD_TOP_SHAPE = Block.m_49796_(2, 0, 2, 14, 5, 14);
	/**
	 * Hat top: a full 16x16 brim 5 pixels high, with an 11x11 layer from 5 to 7 pixels on top.
	 */
	public static final VoxelShape HAT_TOP_SHAPE = Shapes.m_83110_(
			Block.m_49796_(0, 0, 0, 16, 5, 16),
			Block.m_49796_(2.5, 5, 2.5, 13.5, 7, 13.5)
	);

	/**
	 * topShape is returned for every TOP-half state, so each variant (for example HEAD_TOP_SHAPE
	 * or HAT_TOP_SHAPE) gets its own upper collision.
	 */
	public JizoBlock(VoxelShape topShape) {
		this.topShape = topShape;
	}

	private final VoxelShape topShape;

	@Override
	public BlockState getDefaultState(BlockState state) {
		return state.m_61124_(HALF, Half.BOTTOM).m_61124_(FACING, Direction.NORTH);
	}

	@Override
	@Nullable
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return state.m_61143_(HALF) == Half.TOP ? topShape : BOTTOM_SHAPE;
	}

	@Override
	public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
		// Items with no power capacity pass, so other interactions can still handle the click.
		if (SpiritualPower.max(stack) <= 0) return InteractionResult.PASS;
		// The client reports success with no changes; all state changes happen on the server.
		if (level.m_5776_()) return InteractionResult.SUCCESS;
		if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;
		if (SpiritualPower.get(stack) >= SpiritualPower.max(stack)) {
			sp.m_5661_(GLLang.Jizo.FULL.get(), true);
			return InteractionResult.FAIL;
		}
		double ratio = GLModConfig.SERVER.jizoXpRatio.get();
		int value = ExperienceHelper.levelValue(sp);
		if (value <= 0) {
			sp.m_5661_(GLLang.Jizo.NO_XP.get(), true);
			return InteractionResult.FAIL;
		}
		// This check runs before any level is consumed, so a level too small to yield power after
		// rounding is kept. For example, value 1 with ratio 0.4 rounds to 0 and fails.
		if (Math.round(value * ratio) <= 0) {
			return InteractionResult.FAIL;
		}
		// consumed is the experience actually removed; a non-positive amount aborts before any
		// power is added.
		int consumed = ExperienceHelper.consumeLevel(sp);
		if (consumed <= 0) return InteractionResult.FAIL;
		int offered = (int) Math.round(consumed * ratio);
		int restored = SpiritualPower.add(sp.m_21120_(hand), offered);
		// give back the experience for the part of the offering that did not fit
		if (restored < offered) {
			// Converts the stored power back into experience and refunds the rest. With ratio 0.5
			// and consumed 10, offered is 5; if only 2 fit, the refund is 10 - round(2 / 0.5) = 6.
			// Math.max keeps a rounding overshoot from going negative.
			int refund = Math.max(0, consumed - (int) Math.round(restored / ratio));
			if (refund > 0) sp.m_6756_(refund);
		}
		level.m_5594_(null, pos, SoundEvents.f_11871_, SoundSource.BLOCKS, 0.8F, 1.2F);
		sp.m_5661_(GLLang.Jizo.RESTORED.get(restored), true);
		// The advancement trigger fires only when some power was actually stored, but the sound
		// and message play even when restored is 0.
		if (restored > 0) {
			GLCriteriaTriggers.JIZO_RESTORE.get().m_222618_(sp);
		}
		sp.m_21011_(hand, true);
		return InteractionResult.SUCCESS;
	}

	public static void buildStates(Block block, RegistrateBlockstateProvider pvd, String name) {
		// The bottom half gets the full cutout model parented on the shared jizo model, textured
		// by the block's name.
		BlockModelBuilder whole = pvd.models().getBuilder("block/" + name)
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/jizo")))
				.texture("all", pvd.modLoc("block/deco/" + name))
				.texture("particle", pvd.modLoc("block/deco/" + name))
				.renderType("cutout");
		// The top half's model has only a particle texture and no geometry, so the whole statue is
		// drawn by the bottom half.
		BlockModelBuilder empty = pvd.models().getBuilder("block/" + name + "_top")
				.texture("particle", pvd.modLoc("block/deco/" + name));

		pvd.horizontalBlock(block, state -> state.m_61143_(HALF) == Half.TOP ? empty : whole);
	}

	/**
	 * The block item drops only when the broken state is BOTTOM, so breaking the two-part block
	 * yields one item.
	 */
	public static void genLoot(RegistrateBlockLootTables pvd, DelegateBlock block) {
		var helper = new LootHelper(pvd);
		var pool = LootPool.m_79043_().m_79076_(helper.item(block.m_5456_()).m_79080_(
				helper.enumState(block, HALF, Half.BOTTOM)
		));
		pvd.m_247577_(block, LootTable.m_79147_().m_79161_(pvd.m_247733_(block, pool)));
	}

}
