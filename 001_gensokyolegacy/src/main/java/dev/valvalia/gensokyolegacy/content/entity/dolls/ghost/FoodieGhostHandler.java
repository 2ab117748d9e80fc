/*
 * Supplies the FOODIE handler. GhostEntity calls tick on each server tick to drain one power every
 * configured interval. It calls aura only while the owner is within range, to keep the foodie
 * effect applied.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Foodie ghost behaviour: periodically grants its owner the short-lived {@code foodie} effect while it
 * has power, and loses power over time.
 */
final class FoodieGhostHandler implements GhostVariantHandler {

	/**
	 * The effect is reapplied every 20 ticks with a 60-tick duration, so about 40 ticks overlap
	 * and it does not lapse between refreshes.
	 */
	private static final int AURA_INTERVAL = 20;
	private static final int AURA_DURATION = 60;

	@Override
	public Component getDisplayName() {
		return GLLang.Ghost.FOODIE.get();
	}

	@Override
	public void tick(GhostEntity ghost) {
		if (ghost.f_19797_ % GLModConfig.SERVER.foodieDecayInterval.get() == 0) {
			ghost.addPower(-1);
		}
	}

	@Override
	public void aura(GhostEntity ghost, LivingEntity owner) {
		// The buff stops at zero power, and power cannot drain below 0 because setPower clamps it.
		if (ghost.getPower() <= 0) return;
		if (ghost.f_19797_ % AURA_INTERVAL != 0) return;
		owner.m_7292_(new MobEffectInstance(GLEffects.FOODIE.get(), AURA_DURATION, 0, true, true, true));
	}

}
