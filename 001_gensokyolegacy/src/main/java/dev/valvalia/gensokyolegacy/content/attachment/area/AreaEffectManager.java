/*
 * Every method works on the level's LevelAreaAttachment. add records an entry and lists its id on
 * each covered chunk, either directly or as pending. removeOwner strips an entry from everywhere.
 * tickValidation ends effects whose owner is no longer valid, and tickPendingFlush moves pending
 * ids onto chunks that have since loaded. The static WATCHED map, filled by onTrack and onUntrack,
 * decides which players get a fresh AreaEffectToClient after each add or remove. Clients only stay
 * current if every chunk watch event reaches those two methods.
 */
package dev.valvalia.gensokyolegacy.content.attachment.area;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;

import org.jetbrains.annotations.Nullable;

/**
 * Server side of the area effects that blocks own. An effect is listed on every loaded chunk it
 * reaches; chunks not loaded yet keep its id pending until they load. Players get the effects of
 * the chunks they watch, as client copies.
 */
public class AreaEffectManager {

	/**
	 * The chunks each player watches, as the chunk watch events tell.
	 */
	private static final Map<ServerPlayer, Set<Long>> WATCHED = new WeakHashMap<>();

	private static LevelAreaAttachment of(ServerLevel level) {
		return GLMeta.LEVEL_EFFECT.type().getOrCreate(level);
	}

	public static void add(ServerLevel level, BlockPos owner, ChunkPosRange range, EffectData data) {
		var att = of(level);
		// A random UUID links the entry to its chunk listings. getOwner later finds the entry by
		// comparing this stored owner with equals.
		var entry = new AreaEffectEntry(UUID.randomUUID(), owner.m_7949_(), range, data);
		att.getById().put(entry.id, entry);
		range.stream().forEach(pos -> {
			// Chunks that are loaded list the id at once. Any other chunk gets it in a pending
			// set, where repeated adds of the same id collapse into one.
			if (isLoaded(level, pos)) {
				att.chunk(pos.m_45588_()).addId(entry.id);
			} else {
				att.getPending().computeIfAbsent(Long.toHexString(pos.m_45588_()), k -> new HashSet<>()).add(entry.id);
			}
		});
		// Players already watching covered chunks are sent the new lists now; otherwise they would
		// see the effect only on their next track.
		resend(level, range);
	}

	@Nullable
	public static AreaEffectEntry getOwner(ServerLevel level, BlockPos owner) {
		// A linear scan in insertion order: if two entries share an owner, the one added first is
		// returned.
		for (var entry : of(level).getById().values()) {
			if (entry.owner.equals(owner)) return entry;
		}
		return null;
	}

	@Nullable
	public static AreaEffectEntry removeOwner(ServerLevel level, BlockPos owner) {
		var entry = getOwner(level, owner);
		if (entry == null) return null;
		var att = of(level);
		att.getById().remove(entry.id);
		// The id is stripped from every holder and every pending set, not only those in the range,
		// so no listing outlives the entry.
		att.chunks().values().forEach(holder -> holder.removeId(entry.id));
		att.getPending().values().forEach(ids -> ids.remove(entry.id));
		// Watchers are sent the lists without this entry. A chunk left with no effects sends an
		// empty list, which makes the client forget it.
		resend(level, entry.range);
		return entry;
	}

	public static List<AreaEffectEntry> getAffecting(ServerLevel level, ChunkPos pos) {
		var att = of(level);
		var holder = att.chunks().get(pos.m_45588_());
		List<AreaEffectEntry> ans = new ArrayList<>();
		// A chunk that never got a holder yields an empty, mutable list.
		if (holder == null) return ans;
		for (UUID id : holder.ids()) {
			var entry = att.getById().get(id);
			// Ids whose entry is gone are skipped, so the result never holds null.
			if (entry != null) ans.add(entry);
		}
		return ans;
	}

	public static List<AreaEffectEntry> getAffecting(ServerLevel level, BlockPos pos) {
		return getAffecting(level, new ChunkPos(pos));
	}

	/**
	 * Ends the effects whose owner, in a loaded chunk, is no longer valid.
	 */
	public static void tickValidation(ServerLevel level) {
		// The values are copied first because removeOwner changes byId during the loop; iterating
		// the live map would throw ConcurrentModificationException.
		for (var entry : List.copyOf(of(level).getById().values())) {
			// Owners in chunks that are not loaded are skipped, so those effects last until their
			// owner's chunk is loaded and checked again.
			if (!level.m_46749_(entry.owner)) continue;
			if (!entry.data.isOwnerStillValid(level, entry.owner, level.m_8055_(entry.owner))) {
				removeOwner(level, entry.owner);
			}
		}
	}

	/**
	 * Lists pending ids on their chunks once those have loaded; ids of ended effects are dropped.
	 */
	public static void tickPendingFlush(ServerLevel level) {
		var att = of(level);
		var itr = att.getPending().entrySet().iterator();
		while (itr.hasNext()) {
			var e = itr.next();
			// Long.toHexString writes negative packed values as unsigned hex, for example -1 as
			// ffffffffffffffff. parseUnsignedLong reads such keys back, where parseLong would
			// reject them.
			long packed = Long.parseUnsignedLong(e.getKey(), 16);
			var pos = new ChunkPos(ChunkPos.m_45592_(packed), ChunkPos.m_45602_(packed));
			// Chunks that are still unloaded keep their pending ids for a later tick.
			if (!isLoaded(level, pos)) continue;
			for (UUID id : e.getValue()) {
				// An id without an entry in byId is dropped along with its key instead of being
				// listed.
				if (att.getById().containsKey(id)) att.chunk(pos.m_45588_()).addId(id);
			}
			// The key is removed once its chunk is loaded, whether or not any of its ids survived.
			itr.remove();
		}
	}

	private static boolean isLoaded(ServerLevel level, ChunkPos pos) {
		// A whole chunk is judged by one position: its lowest x and lowest z corner, at the height
		// that m_141937_ gives.
		return level.m_46749_(new BlockPos(pos.getMinBlockX(), level.m_141937_(), pos.getMinBlockZ()));
	}

	public static void onTrack(ServerLevel level, ChunkPos pos, ServerPlayer player) {
		// Chunks are stored by packed position so that resend can test membership while it walks a
		// range.
		WATCHED.computeIfAbsent(player, k -> new HashSet<>()).add(pos.m_45588_());
		send(level, pos, player);
	}

	public static void onUntrack(ServerLevel level, ChunkPos pos, ServerPlayer player) {
		var watched = WATCHED.get(player);
		if (watched != null) watched.remove(pos.m_45588_());
		// The empty list tells the client to forget the chunk, even if effects still reach that
		// chunk on the server.
		GensokyoLegacy.HANDLER.toClientPlayer(new AreaEffectToClient(pos.m_45588_(), new ArrayList<>()), player);
	}

	private static void send(ServerLevel level, ChunkPos pos, ServerPlayer player) {
		ArrayList<AreaEffectEntry> list = new ArrayList<>();
		// Each entry is sent as its viewer-specific copy, so fields marked not toClient never
		// enter the packet.
		for (var entry : getAffecting(level, pos)) list.add(entry.forClient(player));
		GensokyoLegacy.HANDLER.toClientPlayer(new AreaEffectToClient(pos.m_45588_(), list), player);
	}

	/**
	 * Sends the chunks of the range again to the players of this level that watch them.
	 */
	private static void resend(ServerLevel level, ChunkPosRange range) {
		// WATCHED has weak keys, so a player object that nothing else references drops out even
		// without an untrack call.
		WATCHED.forEach((player, chunks) -> {
			// Players in other levels are skipped, because the same chunk position there is a
			// different chunk.
			if (player.m_9236_() != level) return;
			// Only chunks both in the range and watched are sent. For example, a 3 by 3 range with
			// one watched chunk sends one packet to that player.
			range.stream().filter(pos -> chunks.contains(pos.m_45588_())).forEach(pos -> send(level, pos, player));
		});
	}

}
