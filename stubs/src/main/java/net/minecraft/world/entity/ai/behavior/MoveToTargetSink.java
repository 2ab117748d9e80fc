// Stand-in for Minecraft's MoveToTargetSink (net.minecraft.world.entity.ai.behavior): walks a mob to its walk-target memory and forgets it once there.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;

public class MoveToTargetSink extends Behavior<Mob> {

    public MoveToTargetSink() {
        super(Map.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_PRESENT), 150, 250);
    }

    @Override
    protected boolean m_6114_(ServerLevel level, Mob owner) {
        return !reached(owner);
    }

    @Override
    protected void m_6735_(ServerLevel level, Mob entity, long gameTime) {
        walk(entity);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob entity, long gameTime) {
        return entity.getBrain().hasMemoryValue(MemoryModuleType.f_26370_) && !reached(entity);
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob owner, long gameTime) {
        // the target may have changed or moved
        walk(owner);
    }

    @Override
    protected void m_6732_(ServerLevel level, Mob entity, long gameTime) {
        if (reached(entity)) entity.getBrain().eraseMemory(MemoryModuleType.f_26370_);
        entity.m_21573_().m_26573_();
    }

    private static void walk(Mob mob) {
        mob.getBrain().getMemory(MemoryModuleType.f_26370_).ifPresent(t -> {
            var pos = t.getTarget().currentPosition();
            mob.m_21573_().m_26519_(pos.f_82479_, pos.f_82480_, pos.f_82481_, t.getSpeedModifier());
        });
    }

    /**
     * Minecraft counts arrival by Manhattan block distance within getCloseEnoughDist; this stub
     * uses straight-line distance with half a block extra, e.g. close-enough 1 allows 1.5 blocks.
     */
    private static boolean reached(Mob mob) {
        var target = mob.getBrain().getMemory(MemoryModuleType.f_26370_);
        if (target.isEmpty()) return true;
        WalkTarget t = target.get();
        double dist = t.getCloseEnoughDist() + 0.5;
        return mob.m_20182_().m_82557_(t.getTarget().currentPosition()) <= dist * dist;
    }
}
