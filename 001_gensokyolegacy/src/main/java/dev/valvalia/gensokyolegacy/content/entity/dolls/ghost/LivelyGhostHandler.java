package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

/**
 * The lively ghost's half. Slowly drains its own power and buffs its owner with the haste
 * and speed effects and the {@code LIVELY} effect.
 */
final class LivelyGhostHandler implements GhostVariantHandler {

	private static final int AURA_INTERVAL = 20;
	private static final int AURA_DURATION = 60;

	@Override
	public Component getDisplayName() {
		return GLLang.Ghost.LIVELY.get();
	}

	@Override
	public void tick(GhostEntity ghost) {
		// Power drops by 1 once per configured interval. The interval must not be zero, or the
		// modulo throws.
		if (ghost.tickCount % GLModConfig.SERVER.livelyDecayInterval.get() == 0) {
			ghost.addPower(-1);
		}
	}

	@Override
	public void aura(GhostEntity ghost, LivingEntity owner) {
		if (ghost.getPower() <= 0) return; // no buffs once power is used up
		// Effects last 60 ticks and are renewed every 20, so they never lapse while power remains.
		// Amplifier 1 is level II.
		if (ghost.tickCount % AURA_INTERVAL != 0) return;
		owner.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, AURA_DURATION, 1, true, true, true));
		owner.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, AURA_DURATION, 1, true, true, true));
		owner.addEffect(new MobEffectInstance(GLEffects.LIVELY.get(), AURA_DURATION, 0, true, true, true));
	}

}
