/*
 * Beneficial effect whose only behavior is an additive modifier of 1 on L2DamageTracker.ABSORB,
 * with a UUID built from a fixed string.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.l2damagetracker.init.L2DamageTracker;
import dev.valvalia.l2library.util.math.MathHelper;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class ShieldEffect extends EmptyEffect {

	public ShieldEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xfffff7ae);
		this.m_19472_(L2DamageTracker.ABSORB.get(),
				MathHelper.getUUIDFromString("gensokyolegacy:shield").toString(), 1,
				AttributeModifier.Operation.ADDITION);
	}

}
