package dev.valvalia.gensokyolegacy.content.cooldown;

import dev.valvalia.gensokyolegacy.mixin.ItemCooldownsAccessor;

import net.minecraft.world.entity.player.Player;

public class CooldownClock {

	/**
	 * Ticks to credit in one tick when sped up {@code rate} times.
	 * Averages {@code rate - 1} per tick, carrying fractions over so none are lost.
	 */
	public static int extra(float rate, long tick) {
		double bonus = rate - 1.0;
		// Difference of truncated running totals. With rate 1.5, ticks 1 to 4 give 0, 1, 0, 1,
		// which averages 0.5 per tick.
		return (int) (bonus * tick) - (int) (bonus * (tick - 1));
	}

	public static void advance(Player player) {
		float rate = CooldownRates.of(player);
		// A rate of 1 or less credits nothing extra.
		if (rate <= 1) return;
		var cooldowns = (ItemCooldownsAccessor) player.m_36335_();
		cooldowns.gensokyolegacy$setTickCount(cooldowns.gensokyolegacy$getTickCount() + extra(rate, player.f_19797_));
	}

}
