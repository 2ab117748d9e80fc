/*
 * Client-side cache of area effect lists, keyed by packed chunk position. set replaces an entry
 * whenever an AreaEffectToClient arrives, and getAffecting reads the list for the chunk of any
 * block.
 */
package dev.valvalia.gensokyolegacy.content.attachment.area;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

/**
 * The client's copy of the area effects reaching the chunks its player watches.
 */
public class ClientAreaEffectTracker {

	private static final Map<Long, List<AreaEffectEntry>> CHUNKS = new HashMap<>();

	public static List<AreaEffectEntry> getAffecting(BlockPos pos) {
		// A chunk with no entry gives an empty list, the same as a chunk that no effect reaches.
		return CHUNKS.getOrDefault(new ChunkPos(pos).m_45588_(), List.of());
	}

	/**
	 * An empty list forgets the chunk.
	 */
	static void set(long chunk, List<AreaEffectEntry> entries) {
		// Non-empty lists are stored as unmodifiable copies, so later changes to the packet's list
		// cannot reach the cache.
		if (entries.isEmpty()) CHUNKS.remove(chunk);
		else CHUNKS.put(chunk, List.copyOf(entries));
	}

}
