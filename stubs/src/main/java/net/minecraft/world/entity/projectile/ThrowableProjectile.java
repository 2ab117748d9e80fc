// Stand-in for Minecraft's ThrowableProjectile (net.minecraft.world.entity.projectile): a thrown projectile that flies by its motion, slowed by drag and pulled by gravity, and hits the first entity or solid block on its way.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public abstract class ThrowableProjectile extends Projectile {

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    /** Starts at the shooter's eyes, a little lower, owned by the shooter. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
    }

    /** getGravity */
    protected float m_7139_() {
        return 0.03F;
    }

    /** tick: finds the first hit on the way of this tick's motion and reports it, then moves, slows by 1% and falls by the gravity */
    @Override
    public void m_8119_() {
        super.m_8119_();
        Vec3 from = m_20182_(), motion = m_20184_();
        HitResult hit = findHit(from, from.m_82549_(motion));
        if (hit != null) m_6532_(hit);
        if (m_213877_()) return;
        m_146884_(m_20182_().m_82549_(m_20184_()));
        // Drag is always 0.99 and gravity always applies in this stub, unlike Minecraft, which
        // uses 0.8 in water and skips gravity for no-gravity entities.
        Vec3 v = m_20184_().m_82490_(0.99);
        m_20256_(v.m_82492_(0, m_7139_(), 0));
        m_37283_();
    }

    /** Steps along the way a tenth of a block at a time: the first entity the box reaches, or the first block with a collision shape. */
    @Nullable
    private HitResult findHit(Vec3 from, Vec3 to) {
        Vec3 d = to.m_82546_(from);
        // The way is sampled at points a tenth of a block apart in this stub, unlike Minecraft,
        // which clips the exact segment.
        int steps = Math.max(1, (int) Math.ceil(d.m_82553_() * 10));
        double half = m_20205_() / 2;
        for (int i = 1; i <= steps; i++) {
            Vec3 at = from.m_82549_(d.m_82490_((double) i / steps));
            var box = new net.minecraft.world.phys.AABB(at.f_82479_ - half, at.f_82480_, at.f_82481_ - half,
                    at.f_82479_ + half, at.f_82480_ + m_20206_(), at.f_82481_ + half);
            for (Entity e : m_9236_().m_6249_(this, box, this::m_5603_))
                return new EntityHitResult(e, at);
            BlockPos pos = BlockPos.m_274446_(at);
            if (!m_9236_().m_8055_(pos).m_60812_(m_9236_(), pos).m_83281_())
                return new BlockHitResult(at, Direction.m_122366_(-d.f_82479_, -d.f_82480_, -d.f_82481_), pos, false);
        }
        return null;
    }
}
