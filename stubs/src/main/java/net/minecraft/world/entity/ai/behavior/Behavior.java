// Stand-in for Minecraft's Behavior (net.minecraft.world.entity.ai.behavior): a brain task that starts when its memory needs are met, ticks while it may go on, then stops.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> {
    protected final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final int minDuration, maxDuration;
    private Status status = Status.STOPPED;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition) {
        this(entryCondition, 60);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) {
        this(entryCondition, duration, duration);
    }

    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) {
        this.entryCondition = entryCondition;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    public Status getStatus() {
        return status;
    }

    /** Starts the task when the brain holds the memories it needs and its own check passes. */
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (!hasRequiredMemories(entity) || !m_6114_(level, entity)) return false;
        status = Status.RUNNING;
        endTimestamp = gameTime + minDuration + level.m_213780_().m_188503_(maxDuration + 1 - minDuration);
        m_6735_(level, entity, gameTime);
        return true;
    }

    /** Ticks a running task, or stops it once timed out or no longer usable. */
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (!m_7773_(gameTime) && m_6737_(level, entity, gameTime)) m_6725_(level, entity, gameTime);
        else doStop(level, entity, gameTime);
    }

    public final void doStop(ServerLevel level, E entity, long gameTime) {
        status = Status.STOPPED;
        m_6732_(level, entity, gameTime);
    }

    /** checkExtraStartConditions */
    protected boolean m_6114_(ServerLevel level, E owner) {
        return true;
    }

    /** start: reaches the plain-named start, which mod tasks override */
    protected void m_6735_(ServerLevel level, E entity, long gameTime) {
        start(level, entity, gameTime);
    }

    protected void start(ServerLevel level, E entity, long gameTime) {
    }

    /** tick */
    protected void m_6725_(ServerLevel level, E owner, long gameTime) {
    }

    /** stop */
    protected void m_6732_(ServerLevel level, E entity, long gameTime) {
    }

    /** canStillUse */
    protected boolean m_6737_(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    /** timedOut */
    protected boolean m_7773_(long gameTime) {
        return gameTime > endTimestamp;
    }

    protected boolean hasRequiredMemories(E entity) {
        for (var e : entryCondition.entrySet())
            if (!entity.getBrain().checkMemory(e.getKey(), e.getValue())) return false;
        return true;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }

    public enum Status {
        STOPPED,
        RUNNING
    }
}
