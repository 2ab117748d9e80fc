// Stand-in for Minecraft's Brain (net.minecraft.world.entity.ai): memories (some expiring) and tasks grouped by activity; running tasks go on whatever the activity.
package net.minecraft.world.entity.ai;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.schedule.Activity;

public class Brain<E extends LivingEntity> {
    /** Registered memories; an empty Optional is a memory with no value. */
    private final Map<MemoryModuleType<?>, Optional<Memory>> memories = new HashMap<>();
    private final Map<Integer, Map<Activity, Set<Behavior<? super E>>>> behaviors = new TreeMap<>();
    private final Map<Activity, Set<Pair<MemoryModuleType<?>, MemoryStatus>>> requirements = new HashMap<>();
    private final Set<Activity> coreActivities = new LinkedHashSet<>();
    private final Set<Activity> activeActivities = new LinkedHashSet<>();
    private Activity defaultActivity = Activity.IDLE;

    public Brain(Collection<? extends MemoryModuleType<?>> memoryTypes) {
        for (MemoryModuleType<?> type : memoryTypes) memories.put(type, Optional.empty());
    }

    // ---- memories

    public boolean hasMemoryValue(MemoryModuleType<?> type) {
        return checkMemory(type, MemoryStatus.VALUE_PRESENT);
    }

    @SuppressWarnings("unchecked")
    public <U> Optional<U> getMemory(MemoryModuleType<U> type) {
        Optional<Memory> mem = memories.get(type);
        if (mem == null) throw new IllegalStateException("Unregistered memory fetched: " + type);
        return mem.map(m -> (U) m.value);
    }

    public <U> void setMemory(MemoryModuleType<U> type, @org.jetbrains.annotations.Nullable U value) {
        setMemoryWithExpiry(type, value, Long.MAX_VALUE);
    }

    /** The value is forgotten after ttl ticks of the brain. Unregistered memories are not kept. */
    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, @org.jetbrains.annotations.Nullable U value, long ttl) {
        if (!memories.containsKey(type)) return;
        // Here an empty collection is stored as a value, whereas vanilla erases the memory
        // instead.
        memories.put(type, value == null ? Optional.empty() : Optional.of(new Memory(value, ttl)));
    }

    public void eraseMemory(MemoryModuleType<?> type) {
        if (memories.containsKey(type)) memories.put(type, Optional.empty());
    }

    public boolean checkMemory(MemoryModuleType<?> type, MemoryStatus status) {
        Optional<Memory> mem = memories.get(type);
        if (mem == null) return false;
        return status == MemoryStatus.REGISTERED
                || status == MemoryStatus.VALUE_PRESENT && mem.isPresent()
                || status == MemoryStatus.VALUE_ABSENT && mem.isEmpty();
    }

    // ---- activities

    /** Adds tasks (with their priority) to an activity that may only be active while the conditions hold. */
    public void addActivityWithConditions(Activity activity, List<? extends Pair<Integer, ? extends Behavior<? super E>>> tasks,
                                          Set<Pair<MemoryModuleType<?>, MemoryStatus>> conditions) {
        requirements.put(activity, conditions);
        for (var e : tasks)
            behaviors.computeIfAbsent(e.getFirst(), k -> new LinkedHashMap<>())
                    .computeIfAbsent(activity, k -> new LinkedHashSet<>()).add(e.getSecond());
    }

    public void setCoreActivities(Set<Activity> activities) {
        coreActivities.clear();
        coreActivities.addAll(activities);
    }

    public void setDefaultActivity(Activity activity) {
        defaultActivity = activity;
    }

    /** The active activity that is not a core one. */
    public Optional<Activity> getActiveNonCoreActivity() {
        for (Activity a : activeActivities) if (!coreActivities.contains(a)) return Optional.of(a);
        return Optional.empty();
    }

    /** Makes the first activity whose conditions hold the active one, the default when none does. */
    public void setActiveActivityToFirstValid(List<Activity> activities) {
        for (Activity a : activities) {
            if (activityRequirementsAreMet(a)) {
                setActiveActivity(a);
                return;
            }
        }
        setActiveActivity(defaultActivity);
    }

    private boolean activityRequirementsAreMet(Activity activity) {
        var req = requirements.get(activity);
        if (req == null) return false;
        for (var p : req) if (!checkMemory(p.getFirst(), p.getSecond())) return false;
        return true;
    }

    private void setActiveActivity(Activity activity) {
        activeActivities.clear();
        activeActivities.addAll(coreActivities);
        activeActivities.add(activity);
    }

    // ---- ticking

    public List<Behavior<? super E>> getRunningBehaviors() {
        List<Behavior<? super E>> ans = new ArrayList<>();
        for (var map : behaviors.values())
            for (var set : map.values())
                for (var b : set) if (b.getStatus() == Behavior.Status.RUNNING) ans.add(b);
        return ans;
    }

    /** Forgets expired memories, starts the stopped tasks of the active activities, ticks the running ones. */
    public void tick(ServerLevel level, E entity) {
        for (var e : memories.entrySet()) {
            e.getValue().ifPresent(m -> m.ttl--);
            if (e.getValue().isPresent() && e.getValue().get().ttl <= 0) e.setValue(Optional.empty());
        }
        // No sensors run here; vanilla ticks the brain's sensors after forgetting memories and
        // before starting tasks.
        long time = level.m_46467_();
        for (var map : behaviors.values())
            for (var act : map.entrySet())
                if (activeActivities.contains(act.getKey()))
                    for (var b : act.getValue())
                        if (b.getStatus() == Behavior.Status.STOPPED) b.tryStart(level, entity, time);
        for (var b : getRunningBehaviors()) b.tickOrStop(level, entity, time);
    }

    private static class Memory {
        private final Object value;
        private long ttl;

        private Memory(Object value, long ttl) {
            this.value = value;
            this.ttl = ttl;
        }
    }
}
