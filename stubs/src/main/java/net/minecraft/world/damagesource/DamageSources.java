// Stand-in for Minecraft's DamageSources (net.minecraft.world.damagesource): factory of the common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    /** generic */
    public DamageSource m_269264_() {
        return new DamageSource("generic");
    }

    /** magic */
    public DamageSource m_269425_() {
        return new DamageSource("magic");
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }
}
