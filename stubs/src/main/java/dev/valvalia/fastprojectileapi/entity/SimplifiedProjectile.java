// Stand-in for the fast-projectile library's SimplifiedProjectile (dev.valvalia.fastprojectileapi.entity): a projectile that moves by its motion each tick and hits the first entity or solid block on its way.
package dev.valvalia.fastprojectileapi.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class SimplifiedProjectile extends Projectile {

    protected SimplifiedProjectile(EntityType<? extends SimplifiedProjectile> type, Level level) {
        super(type, level);
    }

    /** The velocity for the next tick, from this tick's velocity and position; unchanged by default. */
    protected ProjectileMovement updateVelocity(Vec3 vec, Vec3 pos) {
        return ProjectileMovement.of(vec);
    }

    /** The box that entities are hit with. */
    public AABB getBoundingBoxForEntityHit() {
        return m_20191_();
    }

    /**
     * tick: on the server, steps along this tick's motion a tenth of a block at a time and reports
     * the first entity the hit box reaches or the first block with a collision shape; then moves
     * (unless removed) and takes its next velocity.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), motion = m_20184_();
        if (!m_9236_().f_46443_) {
            int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() * 10));
            for (int i = 1; i <= steps && !m_213877_(); i++) {
                Vec3 off = motion.m_82490_((double) i / steps);
                AABB box = getBoundingBoxForEntityHit().move(off.f_82479_, off.f_82480_, off.f_82481_);
                Entity hit = m_9236_().m_6249_(this, box, this::m_5603_).stream().findFirst().orElse(null);
                if (hit != null) {
                    m_6532_(new EntityHitResult(hit, from.m_82549_(off)));
                    break;
                }
                BlockPos pos = BlockPos.m_274446_(from.m_82549_(off));
                if (!m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_()) {
                    m_6532_(new BlockHitResult(from.m_82549_(off), Direction.m_122366_(-motion.f_82479_, -motion.f_82480_, -motion.f_82481_), pos, false));
                    break;
                }
            }
        }
        if (m_213877_()) return;
        m_146884_(from.m_82549_(motion));
        m_20256_(updateVelocity(motion, m_20182_()).vec());
    }
}
