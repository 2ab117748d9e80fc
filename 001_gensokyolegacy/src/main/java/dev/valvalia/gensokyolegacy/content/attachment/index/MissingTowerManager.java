/*
 * Tracks one quest tower per player, which either lies on the ground as a spawned entity or is
 * carried, and keeps that entity and the quest progress in step with the stored record. roll picks
 * a random surface spot between 32 and 128 blocks from an origin. tick respawns ground towers, and
 * drops a carried tower back to the ground when its carrier leaves the tower's dimension or range.
 * pickup hands a tower to a player and rerolls the previous holder's record when someone else
 * takes it. Chunk loads are queued per dimension in PENDING and drained by postTick.
 */
package dev.valvalia.gensokyolegacy.content.attachment.index;

import dev.valvalia.gensokyolegacy.content.entity.misc.MissingTowerEntity;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.network.QuestStatusToClient;
import dev.valvalia.gensokyolegacy.content.rpg.requirement.MissingTowerRequirement;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class MissingTowerManager {

	/**
	 * Ring bounds for roll, in blocks; FOLLOW_RANGE is the carry distance tick allows, compared
	 * squared.
	 */
	public static final int MIN_RADIUS = 32, MAX_RADIUS = 128, FOLLOW_RANGE = 32;
	public static final double FOLLOW_DISTANCE = 5, FOLLOW_SPEED = 0.6, FOLLOW_ACCEL = 0.2, FOLLOW_GAIN = 0.25;

	/**
	 * CHUNK_ATTEMPTS caps how many distinct chunks one roll may sample.
	 */
	public static final int CHUNK_ATTEMPTS = 4, COLUMN_ATTEMPTS = 8;
	/**
	 * Chunks reported since the last postTick, keyed by dimension; static and held only in memory,
	 * never saved.
	 */
	private static final Map<ResourceKey<Level>, Set<ChunkPos>> PENDING = new HashMap<>();

	/**
	 * Package-level factory: the rolled spot becomes pos, and the given origin is kept for later
	 * rerolls.
	 */
	static MissingTowerState create(ResourceLocation quest, ServerLevel server, BlockPos origin) {
		var pos = roll(server, origin);
		return new MissingTowerState(quest, server.m_46472_().m_135782_(), pos, origin);
	}

	public static BlockPos roll(ServerLevel level, BlockPos origin) {
		var rand = level.m_213780_();
		Set<Long> used = new HashSet<>();
		for (int i = 0; i < 32; i++) {
			// Picking the squared distance and taking the root spreads points evenly over the
			// ring's area; e.g. a random 0.5 gives sqrt(1024 + 0.5 × 15360) = sqrt(8704) ≈ 93.3
			// blocks.
			double dist = Math.sqrt(Mth.m_14139_(rand.m_188500_(),
					MIN_RADIUS * MIN_RADIUS, MAX_RADIUS * MAX_RADIUS));
			double angle = rand.m_188500_() * Math.PI * 2;
			int x = origin.m_123341_() + (int) Math.round(Math.cos(angle) * dist);
			int z = origin.m_123343_() + (int) Math.round(Math.sin(angle) * dist);
			// The arithmetic shift floors, so negative coordinates map correctly, e.g. x = -1
			// gives chunk -1.
			var chunk = new ChunkPos(x >> 4, z >> 4);
			long key = chunk.m_45588_();
			// only a limited number of distinct chunks may be loaded for sampling
			if (!used.contains(key)) {
				// After four chunks are in use, samples landing in new chunks are skipped, while
				// samples in chunks already used are still tested, within 32 tries in all.
				if (used.size() >= CHUNK_ATTEMPTS) continue;
				used.add(key);
			}
			level.m_6325_(chunk.f_45578_, chunk.f_45579_);
			int y = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			var pos = new BlockPos(x, y, z);
			if (validSpot(level, pos)) return pos;
		}
		// Fallback when no sample passes; this spot is not validated.
		return origin.m_6630_(2);
	}

	/**
	 * Needs two free blocks for the tower, plus a ground block beneath it that passes both ground
	 * checks.
	 */
	private static boolean validSpot(ServerLevel level, BlockPos pos) {
		var ground = level.m_8055_(pos.m_7495_());
		return level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7494_()).m_60795_()
				&& ground.m_280296_() && ground.m_60819_().m_76178_();
	}

	/**
	 * Tries pos shifted 0 to 4 blocks one way, then 1 to 8 blocks the other way (13 candidates).
	 * The first valid one wins, and null means none passed.
	 */
	@Nullable
	private static BlockPos snap(ServerLevel level, BlockPos pos) {
		for (int i = 0; i <= 4; i++)
			if (validSpot(level, pos.m_6625_(i))) return pos.m_6625_(i);
		for (int i = 1; i <= 8; i++)
			if (validSpot(level, pos.m_6630_(i))) return pos.m_6630_(i);
		return null;
	}

	/**
	 * The fallback chain is: near the given point, then near the origin, then a fixed offset from
	 * the origin. state.setGround clears carried and the entity id.
	 */
	public static void setGround(MissingTowerState state, ServerLevel level, Vec3 at) {
		var pos = snap(level, BlockPos.m_274446_(at));
		if (pos == null) pos = snap(level, state.origin());
		if (pos == null) pos = state.origin().m_6630_(2);
		state.setGround(pos, level.m_46472_().m_135782_(), level.m_46467_());
		discard(level, state);
	}

	/**
	 * For each started quest, every MissingTowerRequirement is set to 1 only when the player's own
	 * record is carried and belongs to that quest, otherwise 0. A packet goes out only for quests
	 * whose values changed.
	 */
	public static void syncProgress(ServerPlayer owner) {
		var state = IndexStorage.get(owner.m_284548_()).getTower(owner.m_20148_());
		var quests = GLMeta.QUEST.type().getOrCreate(owner);
		for (var e : quests.data.entrySet()) {
			var data = e.getValue();
			if (!data.started) continue;
			var q = owner.m_284548_().m_9598_().m_175515_(CodecRegistry.Keys.QUEST)
					.m_203636_(ResourceKey.m_135785_(CodecRegistry.Keys.QUEST, e.getKey()));
			if (q.isEmpty()) continue;
			boolean got = state != null && e.getKey().equals(state.quest()) && state.carried();
			boolean changed = false;
			for (var r : q.get().m_203334_().requirements().entrySet()) {
				if (!(r.getValue() instanceof MissingTowerRequirement)) continue;
				int val = got ? 1 : 0;
				if (data.progress.getOrDefault(r.getKey(), 0) != val) {
					data.progress.put(r.getKey(), val);
					changed = true;
				}
			}
			if (changed) GensokyoLegacy.HANDLER.toClientPlayer(
					new QuestStatusToClient(e.getKey(), data, QuestStatusToClient.Reason.UPDATE), owner);
		}
	}

	/**
	 * Moves only the position; dimension, carried flag and time stay as they are.
	 */
	public static void syncPos(MissingTowerState state, BlockPos pos) {
		state.setPos(pos);
	}

	/**
	 * A no-op when no id is stored; otherwise it removes the entity if the level finds it, and
	 * clears the id either way.
	 */
	public static void discard(ServerLevel level, MissingTowerState state) {
		if (state.entity() == null) return;
		var e = level.m_8791_(state.entity());
		if (e != null) e.m_146870_();
		state.setEntity(null);
	}

	/**
	 * Records whose dimension cannot be resolved are skipped this tick, and so are carried towers
	 * whose owner is offline.
	 */
	public static void tick(ServerLevel overworld) {
		var storage = IndexStorage.get(overworld);
		var server = overworld.m_7654_();
		for (var e : storage.towers().entrySet()) {
			var owner = e.getKey();
			var state = e.getValue();
			var level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, state.dim()));
			if (level == null) continue;
			if (!state.carried()) {
				ensureEntity(level, owner, state);
				continue;
			}
			var player = server.m_6846_().m_11259_(owner);
			if (player == null) continue;
			// Squared comparison: FOLLOW_RANGE 32 means a limit of 1024.
			if (player.m_9236_() != level || player.m_20183_().m_123331_(state.pos()) > FOLLOW_RANGE * FOLLOW_RANGE) {
				// The tower is dropped near its last stored position, and progress falls back to
				// 0.
				setGround(state, level, Vec3.m_82512_(state.pos()));
				syncProgress(player);
				continue;
			}
			ensureEntity(level, owner, state);
		}
	}

	/**
	 * Only records the chunk; spawning waits for postTick.
	 */
	public static void onChunkLoad(ServerLevel level, ChunkPos pos) {
		PENDING.computeIfAbsent(level.m_46472_(), k -> new HashSet<>()).add(pos);
	}

	public static void postTick(ServerLevel level) {
		// Removing the set drains it, so each reported chunk is handled once.
		var set = PENDING.remove(level.m_46472_());
		if (set == null || set.isEmpty()) return;
		var storage = IndexStorage.get(level);
		for (var e : storage.towers().entrySet()) {
			var state = e.getValue();
			// Carried towers and towers in other dimensions are not spawned from chunk events.
			if (state.carried() || !state.dim().equals(level.m_46472_().m_135782_())) continue;
			if (set.contains(new ChunkPos(state.pos())))
				ensureEntity(level, e.getKey(), state);
		}
	}

	/**
	 * An existing entity is kept only if it is a MissingTowerEntity owned by owner. Anything else
	 * under the stored id is removed before a fresh spawn.
	 */
	public static void ensureEntity(ServerLevel level, UUID owner, MissingTowerState state) {
		if (state.entity() != null) {
			var existing = level.m_8791_(state.entity());
			if (existing instanceof MissingTowerEntity tower && owner.equals(tower.getOwnerId())) return;
			if (existing != null) existing.m_146870_();
			state.setEntity(null);
		}
		// Returns without spawning when the check on state.pos fails; a later tick or chunk event
		// retries.
		if (!level.m_46749_(state.pos())) return;
		var tower = new MissingTowerEntity(GLEntities.MISSING_TOWER.get(), level);
		tower.setOwner(owner);
		var pos = Vec3.m_82539_(state.pos());
		// Centred on the block and raised 0.35.
		tower.m_6034_(pos.f_82479_, pos.f_82480_ + 0.35, pos.f_82481_);
		// The id is stored only when the level accepts the entity, so a failed add is retried next
		// time.
		if (level.m_7967_(tower)) state.setEntity(tower.m_20148_());
	}

	/**
	 * Returns false unless the tower's owner has an uncarried record naming this exact entity, and
	 * the picker has started that record's quest.
	 */
	public static boolean pickup(ServerPlayer player, ServerLevel level, MissingTowerEntity tower) {
		var owner = tower.getOwnerId();
		if (owner == null) return false;
		var storage = IndexStorage.get(level);
		var state = storage.getTower(owner);
		if (state == null || state.carried() || !tower.m_20148_().equals(state.entity())) return false;
		if (!GLMeta.QUEST.type().getOrCreate(player).hasStarted(state.quest())) {
			player.m_5661_(GLLang.MissingTower.NOT_STARTED.get(), true);
			return false;
		}
		long now = level.m_46467_();
		var mine = storage.getTower(player.m_20148_());
		// Owners picking up their own tower just mark the record as carried in place.
		if (player.m_20148_().equals(owner)) {
			state.setCarried(state.dim(), tower.m_20183_(), now);
		} else {
			if (mine != null && mine.carried()) {
				player.m_5661_(GLLang.MissingTower.CARRIED.get(), true);
				return false;
			}
			var pos = tower.m_20183_();
			var dim = level.m_46472_().m_135782_();
			// Clearing the id first keeps reroll's discard from removing the entity the picker now
			// holds.
			state.setEntity(null);
			reroll(state, level.m_7654_());
			if (mine == null) {
				// A picker without a record gets one whose origin is the pickup spot.
				mine = new MissingTowerState(state.quest(), dim, pos, pos);
				storage.putTower(player.m_20148_(), mine);
			} else {
				discardRecord(level.m_7654_(), mine);
			}
			mine.setQuest(state.quest());
			mine.setCarried(dim, pos, now);
		}
		tower.setOwner(player.m_20148_());
		(mine != null ? mine : state).setEntity(tower.m_20148_());
		syncProgress(player);
		// The former owner's progress is recomputed too, so their requirement drops to 0.
		if (!player.m_20148_().equals(owner)) {
			var old = level.m_7654_().m_6846_().m_11259_(owner);
			if (old != null) syncProgress(old);
		}
		player.m_5661_(GLLang.MissingTower.PICKUP.get(), true);
		return true;
	}

	/**
	 * Sends the previous owner's tower to a fresh rolled spot around its origin. If the dimension
	 * cannot be resolved, it falls back to two blocks above the origin, stamped with another
	 * level's time.
	 */
	private static void reroll(MissingTowerState state, MinecraftServer server) {
		var level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, state.dim()));
		if (level == null) {
			state.setGround(state.origin().m_6630_(2), state.dim(), server.m_129783_().m_46467_());
			return;
		}
		discard(level, state);
		state.setGround(roll(level, state.origin()), state.dim(), level.m_46467_());
	}

	/**
	 * Clears the entity id even when the record's dimension is unavailable.
	 */
	private static void discardRecord(MinecraftServer server, MissingTowerState state) {
		var level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, state.dim()));
		if (level == null) state.setEntity(null);
		else discard(level, state);
	}

	/**
	 * Drops the player's record and its entity; does nothing without a server level or a record.
	 */
	public static void complete(ServerPlayer player) {
		if (!(player.m_9236_() instanceof ServerLevel level)) return;
		var storage = IndexStorage.get(level);
		var state = storage.getTower(player.m_20148_());
		if (state == null) return;
		discardRecord(level.m_7654_(), state);
		storage.removeTower(player.m_20148_());
	}

}
