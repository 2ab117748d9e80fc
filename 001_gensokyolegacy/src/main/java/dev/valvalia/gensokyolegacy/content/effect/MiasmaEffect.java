/*
 * Harmful effect with two MULTIPLY_TOTAL attribute modifiers, each keyed by a UUID built from a
 * fixed string: -0.5 on Attributes.f_22284_ and 0.5 on L2DamageTracker.REDUCTION. onHurt checks an
 * entity for this effect. If the entity has none of three MobEffects statuses, it rolls one of
 * them for 100 ticks, tied to the miasma amplifier.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.l2damagetracker.init.L2DamageTracker;
import dev.valvalia.l2library.util.math.MathHelper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MiasmaEffect extends MobEffect {

    public MiasmaEffect() {
        super(MobEffectCategory.HARMFUL, 0xff7a4ba1);
        m_19472_(
                Attributes.f_22284_,
                MathHelper.getUUIDFromString("gensokyolegacy:miasma_armor").toString(),
                -0.5f,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
        m_19472_(
                L2DamageTracker.REDUCTION.get(),
                MathHelper.getUUIDFromString("gensokyolegacy:miasma_damage").toString(),
                0.5f,
                AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    public static void onHurt(LivingEntity target) {
        var ins = target.m_21124_(GLEffects.MIASMA.get());
        if (ins == null) return;
        // If any of the three statuses is already active, nothing new is rolled, so they never
        // stack from this path.
        if (target.m_21023_(MobEffects.f_19597_) || target.m_21023_(MobEffects.f_19614_) || target.m_21023_(MobEffects.f_19613_))
            return;
        int amp = ins.m_19564_();
        // A roll below 0.4 gives f_19597_ and a roll from 0.4 up to 0.8 gives f_19613_, both at
        // the miasma amplifier. The top 20% gives f_19614_ at amplifier 0, but only when the
        // miasma amplifier is above 0; at amplifier 0 that share adds nothing.
        double rand = target.m_217043_().m_188500_();
        if (rand < 0.4f) target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, amp));
        else if (rand < 0.8f) target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, amp));
        else {
            if (amp > 0) target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 0));
        }
    }

}
