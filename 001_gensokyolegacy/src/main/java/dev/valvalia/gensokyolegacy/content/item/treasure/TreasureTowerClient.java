/*
 * Holds the recipe index on the client. It starts as the empty index, and set replaces it whole.
 */
package dev.valvalia.gensokyolegacy.content.item.treasure;

import java.util.List;

/**
 * Client-side holder of the treasure tower recipe data.
 */
public final class TreasureTowerClient {

	private static TreasureTowerData data = TreasureTowerData.EMPTY;

	private TreasureTowerClient() {
	}

	public static TreasureTowerData get() {
		return data;
	}

	public static void set(List<OreRecipe> recipes) {
		data = new TreasureTowerData(recipes);
	}
}
