package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/** Server-tick driver for parties: phases are updated every 20 ticks, fireworks are checked every 10. */
public class PartyTicker {

	/**
	 * Phase updates run only when now is a multiple of 20; since ROCKET_CHECK (10) divides 20,
	 * every phase tick is also a rocket tick.
	 */
	private static final int INTERVAL = 20;
	/** Ticks between fireworks while a party is gathering: rockets may fire 10–20 ticks apart. */
	private static final int ROCKET_MIN = 10;
	/**
	 * The delay is ROCKET_MIN plus a draw bounded by ROCKET_MAX - ROCKET_MIN + 1 = 11. Rockets are
	 * only checked on multiples of 10, so a delay of 10 fires on the next check and any delay of
	 * 11–20 waits two checks.
	 */
	private static final int ROCKET_MAX = 20;
	/** The rocket cadence is re-checked every this many ticks. */
	private static final int ROCKET_CHECK = 10;
	/** A hard ceiling: a party older than this is force-closed. */
	public static final int PARTY_TIMEOUT = 20 * 60 * 10;
	/** Once no guest is seated, a closing party idles this long before it shuts off. */
	public static final int CLOSING_TIMEOUT = 20 * 30;

	/**
	 * The chunks holding a party, per level. A concurrent map of synchronized sets, so registering
	 * and dropping chunks can't corrupt the snapshot taken by the tick driver.
	 */
	private static final Map<ServerLevel, Set<ChunkPos>> ACTIVE = new ConcurrentHashMap<>();

	/** Start tracking the party in {@code chunk}. */
	public static void register(ServerLevel level, ChunkPos chunk) {
		// computeIfAbsent creates each level's set only once. Registering the same chunk twice
		// leaves one entry. The LinkedHashSet keeps chunks ticking in registration order.
		ACTIVE.computeIfAbsent(level, $ -> Collections.synchronizedSet(new LinkedHashSet<>())).add(chunk);
	}

	/** Stop tracking the party in {@code chunk}; the level's entry goes once it has no chunks left. */
	public static void unregister(ServerLevel level, ChunkPos chunk) {
		Set<ChunkPos> set = ACTIVE.get(level);
		if (set == null) return;
		// The set is removed from under its own lock, the same lock the tick snapshot takes.
		synchronized (set) { set.remove(chunk); }
		// The two-argument remove drops the level only while it still maps to this exact set.
		if (set.isEmpty()) ACTIVE.remove(level, set);
	}

	/** Forget a level's party bookkeeping. */
	public static void clear(ServerLevel level) {
		// Only the tracking is dropped here; the chunk attachments themselves are left untouched.
		ACTIVE.remove(level);
	}

	/** Called from the server-tick handler of each ticked level. */
	public static void tick(ServerLevel level) {
		Set<ChunkPos> set = ACTIVE.get(level);
		if (set == null) return;
		// Read once, so both cadence checks and every rocket schedule in this pass use the same
		// tick.
		long now = level.m_46467_();
		// Phases turn every 20 ticks; rockets are checked every 10.
		boolean full = now % INTERVAL == 0L;
		boolean rocket = now % ROCKET_CHECK == 0L;
		if (!full && !rocket) return;
		List<ChunkPos> snapshot;
		// The chunks are copied under the lock because tickOne may unregister chunks while the
		// loop runs.
		synchronized (set) { snapshot = new ArrayList<>(set); }
		for (ChunkPos pos : snapshot) {
			// tickOne runs before rocket for each chunk. A party that left GATHERING or was reset
			// on this tick therefore launches nothing.
			if (full) tickOne(level, pos);
			if (rocket) rocket(level, pos, now);
		}
	}

	/**
	 * One phase step for the party in pos. The order is refresh, admit, feast, close, timeout,
	 * then the finished check.
	 */
	private static void tickOne(ServerLevel level, ChunkPos pos) {
		// The party itself lives in the chunk attachment; a chunk without an active one is dropped.
		PartyAttachment party = PartyAttachment.of(level, pos);
		if (party == null || !party.active()) {
			unregister(level, pos);
			return;
		}
		// Refresh comes first; every phase check below reads the party after it.
		party.refresh(level, level.m_46467_());
		// Admit the next guest, one at a time.
		PartySend.admitNext(level, party);
		// All admitted guests seated → start the feast.
		if (party.phase() == PartyAttachment.Phase.GATHERING && party.admitted() && allSeated(level, party))
			party.setPhase(PartyAttachment.Phase.FEASTING);
		// Feasting and the spread is gone → close the party.
		if (party.phase() == PartyAttachment.Phase.FEASTING && (party.spreadGone()
				// Admission is over but there are no guests: close as well.
				|| (party.guests().isEmpty() && party.admitted())))
			PartySend.close(level, party);
		// Hard ceiling.
		if (level.m_46467_() - party.startedAt() > PARTY_TIMEOUT)
			PartySend.close(level, party);
		// This is checked after the close calls, so a party closed on this pass can finish on the
		// same pass.
		if (finished(level, party)) {
			party.reset();
			// Falls back to the ticked position when the party reports no chunk.
			unregister(level, party.chunk() == null ? pos : party.chunk());
		}
	}

	/** Fire the gathering party's rockets on the cadence, leaving visible gaps between bursts. */
	private static void rocket(ServerLevel level, ChunkPos pos, long now) {
		// The attachment is fetched again because tickOne may have reset or unregistered it
		// earlier in this pass.
		PartyAttachment party = PartyAttachment.of(level, pos);
		if (party == null || party.phase() != PartyAttachment.Phase.GATHERING) return;
		// Not this one's turn yet.
		if (now < party.sparkAt()) return;
		// No guest is seated yet: hold launches back.
		if (!anySeated(level, party)) return;
		// Everyone is seated; rockets stop.
		if (party.admitted() && allSeated(level, party)) return;
		PartyFirework.launch(level, party.liveAnchor());
		// Next rocket between 10 and 20 ticks from now.
		party.sparkAt(now + ROCKET_MIN + level.m_213780_().m_188503_(ROCKET_MAX - ROCKET_MIN + 1));
	}

	/** Whether the party is over and can be reset. */
	private static boolean finished(ServerLevel level, PartyAttachment party) {
		if (party.guests().isEmpty())
			// Never had a guest: done once closing or once admission is over.
			return party.phase() == PartyAttachment.Phase.CLOSING || party.admitted();
		// Closing and no guest seated → done after CLOSING_TIMEOUT, 30 seconds.
		if (party.phase() != PartyAttachment.Phase.CLOSING) return false;
		if (anySeated(level, party)) return false;
		party.startClosingClock(level.m_46467_());
		// The comparison is strict, so closing ends only once more than 600 ticks have passed
		// since closingAt.
		return level.m_46467_() - party.closingAt() > CLOSING_TIMEOUT;
	}

	/** Has at least one admitted guest taken a seat? */
	private static boolean anySeated(ServerLevel level, PartyAttachment party) {
		for (UUID id : party.guests()) {
			Entity guest = find(level, id);
			// Unloaded guests (find gives null), non-youkai and guests without a PartyModule all
			// count as not seated.
			if (guest instanceof YoukaiEntity y && y.getModule(PartyModule.class).map(PartyModule::seated).orElse(false))
				return true;
		}
		return false;
	}

	/** Every admitted guest is alive and seated. */
	private static boolean allSeated(ServerLevel level, PartyAttachment party) {
		for (UUID id : party.guests()) {
			Entity guest = find(level, id);
			// A guest that can't be found blocks the feast. With no guests at all the loop is
			// skipped and this returns true.
			if (!(guest instanceof YoukaiEntity y)) return false;
			if (!y.getModule(PartyModule.class).map(PartyModule::seated).orElse(false)) return false;
		}
		return true;
	}

	private static @Nullable Entity find(ServerLevel level, UUID id) {
		return level.m_8791_(id);
	}

	/** The party's live guests: partying youkai whose UUID we admitted, within the area around the anchor. */
	public static List<YoukaiEntity> guests(ServerLevel level, PartyAttachment party) {
		List<YoukaiEntity> ans = new ArrayList<>();
		BlockPos anchor = party.anchor();
		// With no anchor there is no search box, so the list is empty.
		if (anchor == null) return ans;
		// A one-block box grown by 64 on each side spans 129 blocks per axis.
		AABB area = new AABB(anchor).m_82400_(PARTY_GUEST_AREA);
		for (YoukaiEntity e : level.m_45976_(YoukaiEntity.class, area))
			if (e.getModule(PartyModule.class).map(m -> m.partying() && party.guests().contains(e.m_20148_())).orElse(false))
				ans.add(e);
		return ans;
	}

	/** How far the guest search box extends from the anchor on every axis. */
	private static final int PARTY_GUEST_AREA = 64;

	/**
	 * Static utility; not instantiated.
	 */
	private PartyTicker() {
	}

}
