/*
 * Holds the tick and distance constants shared by the party tasks, the random unseat delay, and
 * their registration on a TaskBoard. The director is added as an always-running behavior under the
 * PARTY brain, and every other task goes into exclusive group 0 in the order all() lists them.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.behavior.brain.TaskBoard;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;

import java.util.List;

import net.minecraft.util.RandomSource;

public final class PartyTasks {
	public static final int WALK_STALL = 100;
	public static final int SEAT_RETRY = 60;
	public static final int SEAT_FAILURES = 3;
	public static final int EAT_TICKS = 40;
	public static final int PICKUP_TICKS = 6;
	public static final int BITE_DELAY = EAT_TICKS;
	/**
	 * A quarter of BITE_DELAY: 10 ticks.
	 */
	public static final int BITE_DELAY_MIN = BITE_DELAY / 4;
	public static final int UNSEAT_MIN = 400;
	public static final int UNSEAT_MAX = 600;
	public static final int HOST_LEAVE_DISTANCE = 24;
	public static final int LEAVE_TIMEOUT = 200;
	public static final int WALK_OUT_SPREAD = 32;
	public static final int WALK_OUT_TRIES = 8;
	public static final double DEPART_REACH = 2.0;

	private PartyTasks() {
	}

	/** A random delay between {@link #UNSEAT_MIN} and {@link #UNSEAT_MAX} ticks, inclusive. */
	public static int unseatDelay(RandomSource random) {
		// The upper bound is passed as 601, one past UNSEAT_MAX, so that 600 is included in the
		// draw.
		return random.m_216339_(UNSEAT_MIN, UNSEAT_MAX + 1);
	}

	/**
	 * Tasks are added to exclusive group 0 in this order. A task keeps its run state, so each
	 * brain gets its own.
	 */
	public static List<PartyTask> all() {
		return List.of(
			new LeaveTask(),
			new ChewTask(),
			new EatTask(),
			new GoToSeatTask(),
			new DelayTask(),
			new PickupTask(),
			new GoToFoodTask(),
			new RestTask(),
			new FindFoodTask(),
			new WaitTableTask(),
			new FindSeatTask());
	}

	public static void register(TaskBoard board) {
		// Each register call creates new task instances through all(), so boards never share run
		// state.
		board.addAlways(new PartyDirectorTask(), GLBrains.PARTY.get());
		for (PartyTask task : all()) {
			board.addExclusive(0, task, GLBrains.PARTY.get());
		}
	}
}
