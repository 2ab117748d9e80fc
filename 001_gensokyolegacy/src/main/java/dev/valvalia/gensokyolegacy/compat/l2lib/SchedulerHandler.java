/*
 * Holds one static list of BooleanSupplier tasks, shared by every caller. Every read or write of
 * the list holds the class lock. The tick handler runs the tasks on a snapshot taken under that
 * lock, so tasks run without holding it.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Runs tasks once per server tick until each returns true. Tasks never outlive their server.
 */
@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public class SchedulerHandler {

	private static final List<BooleanSupplier> TASKS = new ArrayList<>();

	public static synchronized void schedulePersistent(BooleanSupplier task) {
		TASKS.add(task);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Only the END phase runs tasks, so each task is called once per tick, not twice.
		if (event.phase != TickEvent.Phase.END) return;
		List<BooleanSupplier> tasks;
		synchronized (SchedulerHandler.class) {
			// The snapshot lets a task call schedulePersistent without changing the list that this
			// loop is walking.
			tasks = new ArrayList<>(TASKS);
		}
		// A task scheduled while the others run waits for the next tick.
		for (var task : tasks) {
			// A task that returns false stays in the list and is called again next tick.
			if (task.getAsBoolean()) {
				synchronized (SchedulerHandler.class) {
					// remove drops only the first equal element. A supplier scheduled twice that
					// returns true keeps one copy for the next tick.
					TASKS.remove(task);
				}
			}
		}
	}

	@SubscribeEvent
	public static void onServerStopped(ServerStoppedEvent event) {
		synchronized (SchedulerHandler.class) {
			TASKS.clear();
		}
	}

}
