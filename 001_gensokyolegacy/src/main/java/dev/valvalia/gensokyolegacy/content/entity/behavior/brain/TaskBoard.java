/*
 * Gathers tasks, then build turns them into brain activities. Each exclusive group becomes one
 * Exclusive wrapper, always tasks are added as they are, and each activity's start condition comes
 * from its prioritized memory. Groups go in ascending group number because they are kept in a
 * TreeMap, while activities keep the order they were added. activityOrder gives the order in which
 * prioritized activities are tried.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.brain;

import com.mojang.datafixers.util.Pair;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.schedule.Activity;

/**
 * Collects a youkai's tasks per activity before its brain is made. Tasks of one exclusive group
 * run one at a time, the first in adding order that can start; "always" tasks run alongside. A
 * prioritized activity becomes active while its memory holds a value, the highest priority first;
 * otherwise the youkai is idle.
 */
public class TaskBoard {

	/**
	 * Per activity, group number mapped to its tasks in adding order.
	 */
	private final Map<Activity, Map<Integer, List<Behavior<? super SmartYoukaiEntity>>>> exclusive = new LinkedHashMap<>();
	private final Map<Activity, List<Behavior<? super SmartYoukaiEntity>>> always = new LinkedHashMap<>();
	/**
	 * If an activity is added more than once, build uses only the first entry's memory.
	 */
	private final List<Prioritized> prioritized = new ArrayList<>();

	public void addPrioritizedActivity(Activity activity, MemoryModuleType<?> memory, int priority) {
		prioritized.add(new Prioritized(activity, memory, priority));
	}

	public void addExclusive(int group, Behavior<? super SmartYoukaiEntity> task, Activity activity) {
		// The TreeMap sorts groups by number, so group 1 is added to the brain before group 2.
		exclusive.computeIfAbsent(activity, k -> new TreeMap<>()).computeIfAbsent(group, k -> new ArrayList<>()).add(task);
	}

	public void addAlways(Behavior<? super SmartYoukaiEntity> task, Activity activity) {
		always.computeIfAbsent(activity, k -> new ArrayList<>()).add(task);
	}

	/** Activities to try, highest priority first; the brain falls back to idle. */
	public List<Activity> activityOrder() {
		// Sorted by descending priority; equal priorities keep their adding order because the
		// stream sort is stable. Example: priorities 1, 5, 3 give the activities of 5, then 3,
		// then 1.
		return prioritized.stream().sorted(Comparator.comparingInt(Prioritized::priority).reversed()).map(Prioritized::activity).toList();
	}

	/** Puts every task into the brain under its activity. */
	public void build(Brain<SmartYoukaiEntity> brain) {
		Map<Activity, List<Pair<Integer, Behavior<? super SmartYoukaiEntity>>>> tasks = new LinkedHashMap<>();
		exclusive.forEach((act, groups) -> groups.values().forEach(list ->
				tasks.computeIfAbsent(act, k -> new ArrayList<>()).add(Pair.of(0, new Exclusive(list)))));
		always.forEach((act, list) -> list.forEach(task ->
				tasks.computeIfAbsent(act, k -> new ArrayList<>()).add(Pair.of(0, task))));
		// A prioritized activity with no tasks is still registered, so it can become active from
		// its memory.
		for (var p : prioritized) tasks.putIfAbsent(p.activity(), new ArrayList<>());
		tasks.forEach((act, list) -> {
			var memory = prioritized.stream().filter(p -> p.activity() == act).findFirst().map(Prioritized::memory);
			// activities without a memory key (core, idle) have no start condition
			Set<Pair<MemoryModuleType<?>, MemoryStatus>> cond = memory.<Set<Pair<MemoryModuleType<?>, MemoryStatus>>>map(m ->
					Set.of(Pair.of(m, MemoryStatus.VALUE_PRESENT))).orElse(Set.of());
			brain.addActivityWithConditions(act, list, cond);
		});
	}

	private record Prioritized(Activity activity, MemoryModuleType<?> memory, int priority) {

	}

	/**
	 * Runs the first task of the group that starts, until it stops.
	 */
	private static class Exclusive extends Behavior<SmartYoukaiEntity> {

		private final List<Behavior<? super SmartYoukaiEntity>> tasks;
		private Behavior<? super SmartYoukaiEntity> running;

		private Exclusive(List<Behavior<? super SmartYoukaiEntity>> tasks) {
			// No memory requirements of its own. Integer.MAX_VALUE - 1 as the duration means time
			// never ends the wrapper in practice; only the running task's status does.
			super(Map.of(), Integer.MAX_VALUE - 1);
			this.tasks = tasks;
		}

		@Override
		protected boolean m_6114_(ServerLevel level, SmartYoukaiEntity owner) {
			for (var task : tasks) {
				// The first task that starts wins; later tasks of the group are not tried.
				if (task.tryStart(level, owner, level.m_46467_())) {
					running = task;
					return true;
				}
			}
			return false;
		}

		@Override
		protected boolean m_6737_(ServerLevel level, SmartYoukaiEntity entity, long gameTime) {
			// Keeps running only while the chosen task is RUNNING, so the wrapper ends when that
			// task stops on its own.
			return running != null && running.getStatus() == Status.RUNNING;
		}

		@Override
		protected void m_6725_(ServerLevel level, SmartYoukaiEntity owner, long gameTime) {
			running.tickOrStop(level, owner, gameTime);
		}

		@Override
		protected void m_6732_(ServerLevel level, SmartYoukaiEntity entity, long gameTime) {
			// Stops a task that is still running, such as when the activity changes. Clearing
			// running makes the next start choose afresh.
			if (running != null && running.getStatus() == Status.RUNNING) running.doStop(level, entity, gameTime);
			running = null;
		}

		@Override
		public String toString() {
			// Shows the running task, or null when none.
			return String.valueOf(running);
		}

	}

}
