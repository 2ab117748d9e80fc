/*
 * Defines the basket block: a three-step fill property, a refusal to be placed inside an area
 * another basket already covers, and a chunk area effect that holds the items. Placement is
 * checked through isProtected on either side. Once placed, onPlace registers a
 * TreasureBasketEffectData entry owned by the block position, and the block entity and menu later
 * read items from it. onReplaced removes that entry and drops its contents. Right-clicking opens
 * the menu and sends the position to the client.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.treasure;

import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectEntry;
import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectManager;
import dev.valvalia.gensokyolegacy.content.attachment.area.ChunkPosRange;
import dev.valvalia.gensokyolegacy.content.attachment.area.ClientAreaEffectTracker;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;
import dev.valvalia.l2modularblock.impl.BlockEntityBlockMethodImpl;
import dev.valvalia.l2modularblock.mult.CreateBlockStateBlockMethod;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.OnPlaceBlockMethod;
import dev.valvalia.l2modularblock.mult.OnReplacedBlockMethod;
import dev.valvalia.l2modularblock.mult.PlacementBlockMethod;
import dev.valvalia.l2modularblock.mult.UseWithoutItemBlockMethod;
import dev.valvalia.l2modularblock.type.BlockMethod;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public class TreasureBasketBlock implements CreateBlockStateBlockMethod, DefaultStateBlockMethod,
		OnPlaceBlockMethod, OnReplacedBlockMethod, PlacementBlockMethod, UseWithoutItemBlockMethod {

	/**
	 * FILL runs from 0 to 2 and follows TreasureBasketEffectData.getFill: empty, partly filled,
	 * all 54 slots used.
	 */
	public static final IntegerProperty FILL = IntegerProperty.m_61631_("fill", 0, 2);
	public static final BlockMethod BE = new BlockEntityBlockMethodImpl(
			GLBlocks.TREASURE_BASKET_BE, TreasureBasketBlockEntity.class
	);

	@Override
	public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FILL);
	}

	@Override
	public BlockState getDefaultState(BlockState state) {
		return state.m_61124_(FILL, 0);
	}

	// A basket cannot be placed inside the area of another basket
	@Override
	@Nullable
	public BlockState getStateForPlacement(BlockState def, BlockPlaceContext context) {
		BlockPos target = context.m_8083_();
		// Returning null makes placement fail. isProtected runs on both sides, so the client sees
		// the same refusal as the server.
		return isProtected(context.m_43725_(), target) ? null : def;
	}

	@Override
	public void onPlace(BlockState state, Level level, BlockPos pos, BlockState old, boolean moving) {
		// Changes that keep the same block are skipped, such as the FILL update from
		// TreasureBasketEffectData.isOwnerStillValid, so no second area is registered.
		if (level.f_46443_ || state.m_60713_(old.m_60734_())) return;
		ServerLevel sl = (ServerLevel) level;
		if (!sl.m_46749_(pos)) return;
		// This check uses the chunk of pos. If any basket effect already reaches this chunk, the
		// block stays but gets no area of its own.
		if (hasBasketEffect(AreaEffectManager.getAffecting(sl, new ChunkPos(pos)))) return;
		// The area is owned by pos and sized by the configured radius; the new data starts with 54
		// empty slots.
		ChunkPosRange range = ChunkPosRange.ofOwner(pos, GLModConfig.SERVER.treasureBasketRadius.get());
		AreaEffectManager.add(sl, pos, range, new TreasureBasketEffectData());
	}

	@Override
	public void onReplaced(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving) {
		// The same-block guard keeps FILL updates from removing the area and dropping the items;
		// only a change to another block clears it.
		if (level.f_46443_ || state.m_60713_(newState.m_60734_())) return;
		if (level instanceof ServerLevel sl) {
			// removeOwner gives null when no entry is owned at pos, for example when onPlace
			// skipped registration; nothing is then dropped.
			AreaEffectEntry entry = AreaEffectManager.removeOwner(sl, pos);
			if (entry != null && entry.data instanceof TreasureBasketEffectData data) {
				data.dropContents(sl, pos);
			}
		}
	}

	@Override
	public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// The client answers SUCCESS at once. The server opens the menu and writes pos into the
		// buffer, which TreasureBasketMenu.fromNetwork reads back.
		if (level.f_46443_) return InteractionResult.SUCCESS;
		if (player instanceof ServerPlayer sp && level.m_7702_(pos) instanceof TreasureBasketBlockEntity be) {
			NetworkHooks.openScreen(sp, be, buf -> buf.m_130064_(pos));
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	/**
	 * The server reads AreaEffectManager and the client reads ClientAreaEffectTracker, so
	 * placement is judged on both sides.
	 */
	static boolean isProtected(Level level, BlockPos pos) {
		List<AreaEffectEntry> affecting = level instanceof ServerLevel sl
				? AreaEffectManager.getAffecting(sl, pos)
				: ClientAreaEffectTracker.getAffecting(pos);
		return hasBasketEffect(affecting);
	}

	/**
	 * Gives true when any entry's data is a basket effect; an empty list gives false.
	 */
	private static boolean hasBasketEffect(List<AreaEffectEntry> affecting) {
		for (AreaEffectEntry e : affecting) {
			if (e.data instanceof TreasureBasketEffectData) return true;
		}
		return false;
	}
}
