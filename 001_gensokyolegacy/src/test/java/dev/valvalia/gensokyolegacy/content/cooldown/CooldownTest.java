/*
 * Checks the cooldown rate the LIVELY effect gives a player and how CooldownClock turns a
 * fractional rate into whole extra ticks.
 */
package dev.valvalia.gensokyolegacy.content.cooldown;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;

import java.nio.file.Path;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CooldownTest {

	@TempDir
	static Path run;

	@Test
	void livelyRunsCooldownsFasterByItsLevelUpToTheConfiguredRate() throws Exception {
		var player = HostLauncher.load(run).player;
		player.m_21195_(GLEffects.LIVELY.get());
		// With no effect the rate is 1; amplifier 1 gives 1.4, and amplifier 9 stops at 2, the
		// configured top.
		assertEquals(1, CooldownRates.of(player));
		player.m_7292_(new MobEffectInstance(GLEffects.LIVELY.get(), 200, 1));
		assertEquals(1.4f, CooldownRates.of(player), 1e-6);
		player.m_21195_(GLEffects.LIVELY.get());
		player.m_7292_(new MobEffectInstance(GLEffects.LIVELY.get(), 200, 9));
		assertEquals(2, CooldownRates.of(player));
		player.m_21195_(GLEffects.LIVELY.get());
	}

	@Test
	void fractionalRatesCarryOverBetweenTicks() {
		int sum = 0;
		// At a rate of 1.5 the extra is half a tick per tick, so ticks 1 to 4 add 2 in all while
		// tick 1 alone adds 0; the remainder carries from one tick to the next.
		for (int tick = 1; tick <= 4; tick++) sum += CooldownClock.extra(1.5f, tick);
		assertEquals(2, sum);
		assertEquals(0, CooldownClock.extra(1.5f, 1));
	}

}
