/*
 * Combines the registered sources into one multiplier per player by multiplying their rates, then
 * clamps the product to between 1 and the configured maximum.
 */
package dev.valvalia.gensokyolegacy.content.cooldown;

import dev.valvalia.gensokyolegacy.init.data.GLModConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

public class CooldownRates {

	private static final List<CooldownSource> SOURCES = new ArrayList<>();

	public static void register(CooldownSource source) {
		SOURCES.add(source);
	}

	/** Product of all contributions, clamped to {@code [1, cooldownMaxRate]}. */
	public static float of(Player player) {
		float rate = 1;
		for (var source : SOURCES) {
			rate *= source.rate(player);
		}
		// Sources at 1.2 and 1.5 give 1.8, lowered if the maximum is smaller. A product below 1
		// becomes 1.
		return Mth.m_14036_(rate, 1, GLModConfig.SERVER.cooldownMaxRate.get().floatValue());
	}

}
