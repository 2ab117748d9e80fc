/*
 * Two-half gravestone block behaviour whose bottom half stores an offered food in a
 * GravestoneBlockEntity. Using a held item on the bottom half goes through a chain of checks: the
 * block entity is idle and empty, the item is food, the food counts as an offering, and the chunk
 * cooldown allows a summon. When all pass, one item moves into the block entity and its ritual
 * starts. Using it with an empty main hand takes the stored item back. Status messages reach only
 * server-side players. Loot drops the block only from the bottom half, and the top half uses a
 * model with just a particle texture.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.compat.l2lib.LootHelper;
import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.DelegateBlock;
import dev.valvalia.l2modularblock.VoxelBuilder;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.UseItemOnBlockMethod;
import dev.valvalia.l2modularblock.mult.UseWithoutItemBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.generators.ModelFile;

import org.jetbrains.annotations.Nullable;

public class GravestoneBlock implements ShapePathFindBlockMethod, DefaultStateBlockMethod,
		UseItemOnBlockMethod, UseWithoutItemBlockMethod {

	/**
	 * Horizontal facing; its horizontal index selects the entry in both shape arrays.
	 */
	public static final DirectionProperty FACING = BlockTemplates.HORIZONTAL_FACING;
	public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;

	/**
	 * One shape per facing, built by MagicTableBlock.allFaces from these boxes; getShape indexes
	 * the array by horizontal index, so the array order must follow that index.
	 */
	public static final VoxelShape[] BOTTOM_SHAPES = MagicTableBlock.allFaces(
			new VoxelBuilder(0, 0, 0, 16, 3, 16), // base
			new VoxelBuilder(0, 7, 1, 16, 9, 6),
			new VoxelBuilder(2, 3, 11, 14, 16, 14)  // back
	);

	/**
	 * The top half holds only the upper 8 pixels of the back slab, continuing the bottom half's
	 * back piece, which reaches the top of its block.
	 */
	public static final VoxelShape[] TOP_SHAPES = MagicTableBlock.allFaces(
			new VoxelBuilder(2, 0, 11, 14, 8, 14)
	);

	@Override
	public BlockState getDefaultState(BlockState state) {
		return state.m_61124_(HALF, Half.BOTTOM).m_61124_(FACING, Direction.NORTH);
	}

	@Override
	@Nullable
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		int i = state.m_61143_(FACING).m_122416_();
		return state.m_61143_(HALF) == Half.TOP ? TOP_SHAPES[i] : BOTTOM_SHAPES[i];
	}

	@Override
	public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
									   Player player, InteractionHand hand, BlockHitResult hit) {
		// Only the bottom half reacts; the top half never gets a block entity (see
		// GravestoneBlockEntity.BE).
		if (state.m_61143_(HALF) != Half.BOTTOM) return InteractionResult.PASS;
		if (!(level.m_7702_(pos) instanceof GravestoneBlockEntity be)) return InteractionResult.PASS;
		// A running ritual or an already stored item blocks a new offering; PASS lets normal item
		// use go ahead.
		if (be.busy() || !be.stack.m_41619_()) return InteractionResult.PASS;
		// From here on, rejections show a message and return SUCCESS, so the held item is not used
		// in its normal way.
		if (!isFood(stack)) {
			tell(player, GLLang.Gravestone.PLACE_FOOD);
			return InteractionResult.SUCCESS;
		}
		if (!GravestoneBlockEntity.isOffering(stack.getFoodProperties(player))) {
			tell(player, GLLang.Gravestone.NOT_OFFERING);
			return InteractionResult.SUCCESS;
		}
		// The cooldown is checked only on a server level; on the client this check is skipped and
		// the method still returns SUCCESS.
		if (level instanceof ServerLevel sl && !GravestoneBlockEntity.canSummon(sl, pos)) {
			tell(player, GLLang.Gravestone.SUMMON_COOLDOWN);
			return InteractionResult.SUCCESS;
		}
		if (!level.f_46443_) {
			// A one-item copy goes to the stone before the held stack shrinks, so holding 5 leaves
			// 4 in hand and 1 on the stone.
			be.stack = stack.m_255036_(1);
			stack.m_41774_(1);
			be.startRitual(player);
			level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 1.2f);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
											Player player, BlockHitResult hit) {
		if (state.m_61143_(HALF) != Half.BOTTOM) return InteractionResult.PASS;
		// Taking back requires an empty main hand; otherwise the block passes.
		if (!player.m_21205_().m_41619_()) return InteractionResult.PASS;
		if (!(level.m_7702_(pos) instanceof GravestoneBlockEntity be)) return InteractionResult.PASS;
		// With nothing stored, the player is prompted to place food instead.
		if (be.stack.m_41619_()) {
			tell(player, GLLang.Gravestone.PLACE_FOOD);
			return InteractionResult.SUCCESS;
		}
		if (!level.f_46443_) {
			// take also clears the ritual and summoner, so taking the food back cancels a ritual
			// in progress.
			be.take(player);
			level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5f, 0.8f);
		}
		return InteractionResult.SUCCESS;
	}

	private static void tell(Player player, GLLang.LangEntry msg) {
		if (player instanceof ServerPlayer sp) {
			sp.m_240418_(msg.get(), true);
		}
	}

	private static boolean isFood(ItemStack stack) {
		return stack.m_41614_();
	}

	public static void buildStates(Block block, RegistrateBlockstateProvider pvd, String name) {
		var whole = pvd.models().getBuilder("block/" + name)
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/gravestone")))
				.texture("all", pvd.modLoc("block/deco/" + name))
				.texture("particle", pvd.modLoc("block/deco/" + name))
				.renderType("cutout");
		// The top-half model sets no parent and only a particle texture, so it adds no geometry of
		// its own.
		var empty = pvd.models().getBuilder("block/" + name + "_top")
				.texture("particle", pvd.modLoc("block/deco/" + name));
		pvd.horizontalBlock(block, state -> state.m_61143_(HALF) == Half.TOP ? empty : whole);
	}

	public static void genLoot(RegistrateBlockLootTables pvd, DelegateBlock block) {
		var helper = new LootHelper(pvd);
		// The drop is conditioned on HALF being BOTTOM, so a full two-half gravestone drops one
		// item and breaking the top adds nothing.
		var pool = LootPool.m_79043_().m_79076_(helper.item(block.m_5456_())
				.m_79080_(helper.enumState(block, HALF, Half.BOTTOM)));
		pvd.m_247577_(block, LootTable.m_79147_().m_79161_(pvd.m_247733_(block, pool)));
	}

}
