/*
 * Connects server and client lifecycle events to the mod's caches, per-level tickers and network
 * sync. A datapack sync clears derived caches when it targets every player, then sends gift,
 * quest-loot and treasure-tower data to clients. A server tag reload clears the tower manager, and
 * level ticks drive area-effect validation, pending flush and party ticking on server levels.
 * Chunk loads register active parties and attach area effects that were queued under the chunk's
 * hex position key, while chunk watch and unwatch events are passed to the area-effect manager's
 * tracking.
 */
package dev.valvalia.gensokyolegacy.event;

import dev.valvalia.gensokyolegacy.content.attachment.area.AreaChunkHolder;
import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectManager;
import dev.valvalia.gensokyolegacy.content.attachment.area.LevelAreaAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyGiftReader;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyTicker;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.FoodResultCache;
import dev.valvalia.gensokyolegacy.content.attachment.party.network.PartyGiftToClient;
import dev.valvalia.gensokyolegacy.content.cooldown.CooldownClock;
import dev.valvalia.gensokyolegacy.content.item.treasure.TreasureTowerManager;
import dev.valvalia.gensokyolegacy.content.item.treasure.network.TreasureTowerToClient;
import dev.valvalia.gensokyolegacy.content.rpg.core.ServerCharacterDialogManager;
import dev.valvalia.gensokyolegacy.content.rpg.network.QuestLootToClient;
import dev.valvalia.gensokyolegacy.content.rpg.reward.LootReader;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.RegionMemo;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.event.level.ChunkWatchEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public class GLMetaEventHandlers {

	@SubscribeEvent
	public static void reload(OnDatapackSyncEvent event) {
		ServerPlayer sp = event.getPlayer();
		var server = event.getPlayerList().getServer();
		// A null player means the sync covers everyone, as on a reload, so the server-wide caches
		// are cleared only then and not when a single player joins.
		if (sp == null) { // sync to all players
			ServerCharacterDialogManager.clearCache();
			FoodResultCache.invalidate();
			RegionMemo.clearAll();
		}
		if (server == null) return;
		// Gift and quest-loot packets go only to a single syncing player; a sync to all players
		// sends neither here.
		if (sp != null) {
			GensokyoLegacy.HANDLER.toClientPlayer(new PartyGiftToClient(PartyGiftReader.all(server)), sp);
			GensokyoLegacy.HANDLER.toClientPlayer(new QuestLootToClient(LootReader.questRewards(server)), sp);
		}
		// The new ArrayList holds a snapshot of the recipes as they are at this point, and that
		// snapshot is what the packet carries.
		var recipes = new ArrayList<>(TreasureTowerManager.get(server).recipes());
		var tower = new TreasureTowerToClient(recipes);
		// The same packet object is sent to one player, or to each online player when the sync
		// targets everyone.
		if (sp != null) {
			GensokyoLegacy.HANDLER.toClientPlayer(tower, sp);
		} else {
			for (var player : event.getPlayerList().getPlayers()) {
				GensokyoLegacy.HANDLER.toClientPlayer(tower, player);
			}
		}
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		RegionMemo.clearAll();
	}

	@SubscribeEvent
	public static void onTagsUpdated(TagsUpdatedEvent event) {
		// Only a server data load clears the tower manager; other update causes leave it
		// untouched.
		if (event.getUpdateCause() == TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD) {
			TreasureTowerManager.clear();
		}
	}

	@SubscribeEvent
	public static void onPlayerTickPre(TickEvent.PlayerTickEvent event) {
		// Filtering to the START phase makes the clock advance once per player tick rather than
		// twice.
		if (event.phase != TickEvent.Phase.START) return;
		Player player = event.player;
		// on the client, only the local player's clock advances
		if (player.level().isClientSide() && !player.isLocalPlayer())
			return;
		// On the server, every player's clock advances here.
		CooldownClock.advance(player);
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// Runs once per level tick at END, and only for server levels.
		if (event.phase != TickEvent.Phase.END) return;
		if (event.level instanceof ServerLevel sl) {
			// Validation runs before the pending flush, and party ticking comes last.
			AreaEffectManager.tickValidation(sl);
			AreaEffectManager.tickPendingFlush(sl);
			PartyTicker.tick(sl);
		}
	}

	@SubscribeEvent
	public static void onLevelUnload(LevelEvent.Unload event) {
		if (!(event.getLevel() instanceof ServerLevel sl)) return;
		// Client levels are ignored; the party ticker's state for the unloading server level is
		// cleared.
		PartyTicker.clear(sl);
	}

	@SubscribeEvent
	public static void onChunkLoad(ChunkEvent.Load event) {
		// Load events can carry chunks that are not LevelChunks; only full chunks belonging to a
		// server level go on.
		if (!(event.getChunk() instanceof LevelChunk chunk)) return;
		if (!(chunk.getLevel() instanceof ServerLevel sl)) return;
		var party = PartyAttachment.of(chunk);
		if (party.active()) PartyTicker.register(sl, chunk.getPos());
		// attach area effects that were waiting for this chunk to load
		String key = Long.toHexString(chunk.getPos().toLong());
		LevelAreaAttachment att = GLMeta.LEVEL_EFFECT.type().getOrCreate(sl);
		// The pending entry is removed rather than read, so each queued list is applied once, on
		// the first load of that chunk.
		var pendingIds = att.getPending().remove(key);
		if (pendingIds == null || pendingIds.isEmpty()) return;
		var holder = AreaChunkHolder.of(sl, chunk);
		for (UUID id : pendingIds) {
			// An id with no entry in the by-id map is skipped rather than attached.
			if (!att.getById().containsKey(id)) continue;
			holder.addId(id);
		}
	}

	@SubscribeEvent
	public static void onChunkWatch(ChunkWatchEvent.Watch event) {
		var sl = event.getLevel();
		var player = event.getPlayer();
		// The area-effect manager is told that this player now tracks the chunk; unwatch mirrors
		// this with onUntrack.
		AreaEffectManager.onTrack(sl, event.getPos(), player);
	}

	@SubscribeEvent
	public static void onChunkUnwatch(ChunkWatchEvent.UnWatch event) {
		var sl = event.getLevel();
		var player = event.getPlayer();
		AreaEffectManager.onUntrack(sl, event.getPos(), player);
	}

}
