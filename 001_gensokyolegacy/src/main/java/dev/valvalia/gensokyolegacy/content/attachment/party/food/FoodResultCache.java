package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.state.BlockState;

/**
 * A memo over {@link PartyFoodHandler}: the food result of each {@link BlockState} is resolved
 * once and reused until {@link #invalidate()} is called.
 */
public final class FoodResultCache {

	/**
	 * Concurrent map so calls from several threads keep it consistent. Two threads missing on the
	 * same state may both resolve, and the later put wins.
	 */
	private static final Map<BlockState, FoodResult> RESULTS = new ConcurrentHashMap<>();

	/**
	 * The cached food result for a block state, resolving and storing it on a miss.
	 */
	public static FoodResult of(BlockState state) {
		var hit = RESULTS.get(state);
		if (hit != null) return hit;
		var result = resolve(state);
		// INVALID results are stored too, so a non-food state is not resolved again until
		// invalidate().
		RESULTS.put(state, result);
		return result;
	}

	/**
	 * Drops every cached result.
	 */
	public static void invalidate() {
		// Until this runs, every state keeps returning whatever was resolved for it first.
		RESULTS.clear();
	}

	/**
	 * The result from the handler that owns the block.
	 */
	private static FoodResult resolve(BlockState state) {
		return PartyFoodHandler.of(state.m_60734_()).result(state);
	}

	private FoodResultCache() {
	}

}
