// Stand-in for Minecraft's GoalSelector (net.minecraft.world.entity.ai.goal): runs a mob's goals by priority, one per control.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    /** addGoal: a lower priority number wins a contested control */
    public void m_25352_(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
        goals.sort(Comparator.comparingInt(e -> e.priority));
    }

    public void addGoal(int priority, Goal goal) {
        m_25352_(priority, goal);
    }

    /** removeGoal */
    public void m_25363_(Goal goal) {
        for (Entry e : List.copyOf(goals)) {
            if (e.goal != goal) continue;
            if (e.running) stop(e);
            goals.remove(e);
        }
    }

    /** getRunningGoals */
    public List<Goal> m_25386_() {
        return goals.stream().filter(e -> e.running).map(e -> e.goal).toList();
    }

    /** tick: stops goals that cannot go on, starts usable ones whose controls are free or held by a lesser goal, ticks the running */
    public void m_25373_() {
        // Minecraft's selector also keeps a set of disabled controls, stopping and never starting
        // goals that need one; this stub has none.
        for (Entry e : goals) {
            if (e.running && !e.goal.m_8045_()) stop(e);
        }
        for (Entry e : goals) {
            if (e.running || !canTakeControls(e) || !e.goal.m_8036_()) continue;
            for (Goal.Flag flag : e.goal.m_7684_()) {
                Entry holder = locks.get(flag);
                if (holder != null) stop(holder);
                locks.put(flag, e);
            }
            e.running = true;
            e.goal.m_8056_();
        }
        for (Entry e : goals) {
            if (e.running) e.goal.m_8037_();
        }
    }

    private boolean canTakeControls(Entry e) {
        for (Goal.Flag flag : e.goal.m_7684_()) {
            Entry holder = locks.get(flag);
            if (holder != null && (holder.priority <= e.priority || !holder.goal.m_6767_())) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        locks.values().removeIf(holder -> holder == e);
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
