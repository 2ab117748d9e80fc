/*
 * Harmful effect whose m_6742_ hurts the bearer for amplifier + 1, using the source from
 * m_269291_().m_269425_().
 */
package dev.valvalia.gensokyolegacy.content.effect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class HyphaeInfectionEffect extends EmptyEffect {

	public HyphaeInfectionEffect() {
		super(MobEffectCategory.HARMFUL, 0xff47c0fc);
	}

	public void m_6742_(LivingEntity entity, int amplifier) {
		entity.m_6469_(entity.m_269291_().m_269425_(), amplifier + 1);
	}

	public boolean m_6584_(int duration, int amplifier) {
		// True only when duration is a multiple of 20, e.g. 40 or 20 but not 39.
		return duration % 20 == 0;
	}

}
