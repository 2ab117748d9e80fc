// Stand-in for the maker's core library EffectUtil (dev.valvalia.l2core.base.effects): helpers for effects.
package dev.valvalia.l2core.base.effects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class EffectUtil {

    /** Keeps the effect going: adds it when the entity lacks it or has it for a shorter time. */
    public static void refreshEffect(LivingEntity entity, MobEffectInstance ins, @Nullable Entity source) {
        MobEffectInstance old = entity.m_21124_(ins.m_19544_());
        if (old == null || old.m_19557_() < ins.m_19557_()) entity.m_147207_(ins, source);
    }
}
