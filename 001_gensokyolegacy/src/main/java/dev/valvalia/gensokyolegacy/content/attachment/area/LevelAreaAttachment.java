/*
 * A per-level capability holding the saved state that AreaEffectManager reads and writes. byId
 * keeps insertion order. The manager's add and removeOwner keep byId, pending and chunks
 * consistent with one another.
 */
package dev.valvalia.gensokyolegacy.content.attachment.area;

import dev.valvalia.l2library.capability.entity.GeneralCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The area effects of one level: every entry by id, the ids each loaded chunk holds, and the ids
 * waiting for a chunk to load, keyed by Long.toHexString of the chunk's packed position.
 */
@SerialClass
public class LevelAreaAttachment extends GeneralCapabilityTemplate<Level, LevelAreaAttachment> {

	public static final Capability<LevelAreaAttachment> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	@SerialClass.SerialField
	private final LinkedHashMap<UUID, AreaEffectEntry> byId = new LinkedHashMap<>();
	/**
	 * Keys are hex strings, not longs. Each set collects ids from separate add calls for the same
	 * chunk.
	 */
	@SerialClass.SerialField
	private final HashMap<String, HashSet<UUID>> pending = new HashMap<>();
	/**
	 * Holders are created on demand through chunk and are never removed in this class. An emptied
	 * holder therefore stays, with an empty id set.
	 */
	@SerialClass.SerialField
	private final HashMap<Long, AreaChunkHolder> chunks = new HashMap<>();

	/**
	 * Returns the live map, not a copy, so callers edit the stored state directly.
	 */
	public Map<UUID, AreaEffectEntry> getById() {
		return byId;
	}

	public Map<String, HashSet<UUID>> getPending() {
		return pending;
	}

	AreaChunkHolder chunk(long pos) {
		return chunks.computeIfAbsent(pos, k -> new AreaChunkHolder());
	}

	Map<Long, AreaChunkHolder> chunks() {
		return chunks;
	}

}
