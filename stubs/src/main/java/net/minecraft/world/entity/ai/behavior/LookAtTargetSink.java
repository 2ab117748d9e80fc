// Stand-in for Minecraft's LookAtTargetSink (net.minecraft.world.entity.ai.behavior): turns a mob toward its look-target memory.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class LookAtTargetSink extends Behavior<Mob> {

    public LookAtTargetSink(int minDuration, int maxDuration) {
        super(Map.of(MemoryModuleType.f_26371_, MemoryStatus.VALUE_PRESENT), minDuration, maxDuration);
    }

    @Override
    protected boolean m_6737_(ServerLevel level, Mob entity, long gameTime) {
        return entity.getBrain().hasMemoryValue(MemoryModuleType.f_26371_);
    }

    @Override
    protected void m_6725_(ServerLevel level, Mob owner, long gameTime) {
        // Sets yaw and pitch at once; Minecraft instead passes the spot to the mob's LookControl,
        // which turns the head gradually.
        owner.getBrain().getMemory(MemoryModuleType.f_26371_).ifPresent(t -> {
            var d = t.currentPosition().m_82546_(owner.m_146892_());
            owner.m_146922_((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)));
            owner.m_146926_((float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_))));
        });
    }
}
