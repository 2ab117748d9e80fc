// Stand-in for Minecraft's PathNavigation (net.minecraft.world.entity.ai.navigation): steers a mob straight to a spot or an entity.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class PathNavigation {
    /** mob */
    protected final Mob f_26494_;
    /** level */
    protected final Level f_26495_;
    @Nullable
    private Vec3 targetPos;
    @Nullable
    private Entity targetEntity;
    private double speedModifier;

    protected PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /** moveTo(x, y, z, speed) */
    public boolean m_26519_(double x, double y, double z, double speedModifier) {
        targetPos = new Vec3(x, y, z);
        targetEntity = null;
        this.speedModifier = speedModifier;
        // Always true in this stub, which just heads straight for the spot; Minecraft builds a
        // path first and returns false when it finds none. The entity form below works the same
        // way.
        return true;
    }

    /** moveTo(entity, speed): follows the entity until reached */
    public boolean m_5624_(Entity entity, double speedModifier) {
        targetPos = null;
        targetEntity = entity;
        this.speedModifier = speedModifier;
        return true;
    }

    /** isStableDestination: something solid to stand on below pos */
    public boolean m_6342_(net.minecraft.core.BlockPos pos) {
        var below = pos.m_7495_();
        // Any block below with a non-empty collision shape counts here; Minecraft asks whether
        // that block is solid for rendering.
        return !f_26495_.m_8055_(below).m_60812_(f_26495_, below).m_83281_();
    }

    /** isDone */
    public boolean m_26571_() {
        return targetPos == null && targetEntity == null;
    }

    public boolean isDone() {
        return m_26571_();
    }

    public void stop() {
        m_26573_();
    }

    /** stop */
    public void m_26573_() {
        targetPos = null;
        targetEntity = null;
    }

    /** tick: done once within reach, else hands the spot to the move control */
    public void m_7638_() {
        Vec3 target = targetEntity != null ? targetEntity.m_20182_() : targetPos;
        if (target == null) return;
        if (targetEntity != null && targetEntity.m_213877_()) {
            m_26573_();
            return;
        }
        Vec3 pos = f_26494_.m_20182_();
        double dx = target.f_82479_ - pos.f_82479_, dy = target.f_82480_ - pos.f_82480_, dz = target.f_82481_ - pos.f_82481_;
        double reach = Math.max(f_26494_.m_20205_(), 0.5);
        if (dx * dx + dz * dz <= reach * reach && Math.abs(dy) < 1) {
            m_26573_();
            return;
        }
        f_26494_.m_21566_().m_6849_(target.f_82479_, target.f_82480_, target.f_82481_, speedModifier);
    }
}
