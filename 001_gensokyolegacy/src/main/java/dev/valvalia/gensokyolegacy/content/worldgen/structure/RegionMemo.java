package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Memoizes per-region structure verdicts. The cache is cleared entirely once it
 * reaches {@link #CAP} entries.
 */
public final class RegionMemo {

	private static final int CAP = 100_000;
	private static final Map<Key, Integer> VERDICTS = new ConcurrentHashMap<>();

	private RegionMemo() {
	}

	/** Returns the cached verdict for the region, computing and storing it on a miss. */
	static int verdict(Structure structure, ChunkGenerator generator, long seed, int regionX, int regionZ,
			Supplier<Integer> compute) {
		Key key = new Key(structure, generator, seed, regionX, regionZ);
		Integer hit = VERDICTS.get(key);
		if (hit != null) {
			return hit;
		}
		// The compute runs outside the map, so two threads missing the same key may both compute
		// it; the last put wins.
		int value = compute.get();
		// Reaching CAP drops every verdict at once; the size check and put are not atomic, so the
		// map can briefly exceed CAP.
		if (VERDICTS.size() >= CAP) {
			VERDICTS.clear();
		}
		VERDICTS.put(key, value);
		return value;
	}

	public static void clearAll() {
		VERDICTS.clear();
	}

	/**
	 * Generator and seed are part of the key, so verdicts from different worlds are kept apart.
	 */
	private record Key(Structure structure, ChunkGenerator generator, long seed, int regionX, int regionZ) {
	}
}
