/*
 * Effect whose m_6742_ sets f_19789_ to 0 on the bearer, with m_6584_ returning true for every
 * duration and amplifier.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class FloatingEffect extends EmptyEffect {

	public FloatingEffect(MobEffectCategory cat, int color) {
		super(cat, color);
	}

	public void m_6742_(LivingEntity e, int amp) {
		e.f_19789_ = 0;
	}

	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
