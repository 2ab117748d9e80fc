/*
 * Converts whole experience levels to points with a three-band formula and takes the player's
 * highest level.
 */
package dev.valvalia.gensokyolegacy.util;

import net.minecraft.server.level.ServerPlayer;

/**
 * Experience by whole levels: what the player's top level is worth in points, by the game's level
 * curve.
 */
public class ExperienceHelper {

	/**
	 * The points it takes to go from level to the next one.
	 */
	private static int pointsToNext(int level) {
		// The bands depend on the level being left: 0 gives 7, 1 gives 9, 14 gives 35, 15 jumps to
		// 37, 29 reaches 107, 30 jumps to 112, and each level after that adds 9.
		if (level >= 30) return 112 + (level - 30) * 9;
		if (level >= 15) return 37 + (level - 15) * 5;
		return 7 + level * 2;
	}

	/**
	 * The points the player's top whole level is worth; 0 below level 1.
	 */
	public static int levelValue(ServerPlayer player) {
		int level = player.f_36078_;
		// Level 1 is worth pointsToNext(0) = 7, and level 16 is worth pointsToNext(15) = 37.
		return level > 0 ? pointsToNext(level - 1) : 0;
	}

	/**
	 * Takes the top whole level away and returns its points; 0 when there was none.
	 */
	public static int consumeLevel(ServerPlayer player) {
		int value = levelValue(player);
		if (value > 0) player.m_6756_(-value);
		return value;
	}

}
