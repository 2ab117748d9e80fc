/*
 * Wraps one travel distance as a wheel entry labelled with the number and "m"; 500 shows as
 * "500m".
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.wheel;

import net.minecraft.network.chat.Component;

/**
 * One entry of the travel-distance wheel: a distance in blocks from {@link #DISTANCES}.
 */
public record BorderUmbrellaDistanceEntry(int distance) {

	/**
	 * The distance wheel's order. The default distance of 1000 sits at index 3.
	 */
	public static final int[] DISTANCES = {100, 250, 500, 1000, 2000, 5000};

	/**
	 * The distance at a wheel index; the index is checked by the caller.
	 */
	public static int distanceOf(int index) {
		return DISTANCES[index];
	}

	public Component label() {
		return Component.m_237113_(distance + "m");
	}

}
