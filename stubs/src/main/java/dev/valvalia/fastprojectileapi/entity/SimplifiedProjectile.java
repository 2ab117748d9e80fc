// Stand-in for the fast-projectile library's SimplifiedProjectile (dev.valvalia.fastprojectileapi.entity): a projectile that moves by its motion each tick.
package dev.valvalia.fastprojectileapi.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public abstract class SimplifiedProjectile extends Projectile {

    protected SimplifiedProjectile(EntityType<? extends SimplifiedProjectile> type, Level level) {
        super(type, level);
    }

    /** tick: moves by the motion, without collision */
    @Override
    public void m_8119_() {
        super.m_8119_();
        m_146884_(m_20182_().m_82549_(m_20184_()));
    }
}
