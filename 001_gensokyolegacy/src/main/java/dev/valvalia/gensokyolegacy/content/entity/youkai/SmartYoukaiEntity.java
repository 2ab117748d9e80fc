/*
 * Youkai driven by a vanilla Brain. makeBrain fills a TaskBoard through constructTaskBoard, builds
 * the brain from it, and keeps the board's activity order. Each AI step re-picks the first valid
 * activity from that order before ticking the brain. Subclasses extend the board and the module
 * list and can override onIdleTask, which refreshIdle fires after a long enough run of idle calls.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai;

import com.mojang.serialization.Dynamic;

import dev.valvalia.gensokyolegacy.content.entity.behavior.brain.TaskBoard;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.AbstractYoukaiModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.HomeModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.task.core.YoukaiSwimTask;
import dev.valvalia.gensokyolegacy.content.entity.behavior.task.core.YoukaiTalkTask;
import dev.valvalia.gensokyolegacy.content.entity.behavior.task.core.YoukaiVanishTask;
import dev.valvalia.gensokyolegacy.content.entity.behavior.task.home.YoukaiStayInRoomTask;
import dev.valvalia.gensokyolegacy.content.entity.behavior.task.home.YoukaiStayNearHouseTask;
import dev.valvalia.gensokyolegacy.content.entity.behavior.task.party.PartyTasks;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.behavior.LookAtTargetSink;
import net.minecraft.world.entity.ai.behavior.MoveToTargetSink;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.level.Level;

/**
 * A youkai that thinks with a brain: its tasks come from a {@link TaskBoard} filled by
 * {@link #constructTaskBoard}, and the activity follows the memories the board keys them on.
 */
@SerialClass
public class SmartYoukaiEntity extends YoukaiEntity {

	/**
	 * Within this distance a player keeps the youkai from vanishing.
	 */
	private static final double PLAYER_NEARBY = 32;
	/**
	 * Idle ticks between two calls of {@link #onIdleTask()}.
	 */
	private static final int IDLE_INTERVAL = 200;

	/**
	 * Set while the brain is made, from the super constructor, so it has no initializer.
	 */
	private List<Activity> activityOrder;
	/**
	 * Counts consecutive idle calls to refreshIdle. It resets to 0 on any non-idle call and after
	 * it fires.
	 */
	private int idleTime;

	public SmartYoukaiEntity(EntityType<? extends SmartYoukaiEntity> type, Level level) {
		super(type, level);
	}

	@Override
	protected Brain<?> makeBrain(Dynamic<?> dynamic) {
		// The board must be filled before the brain exists, because build reads it to register
		// tasks and activities.
		var board = new TaskBoard();
		constructTaskBoard(board);
		// Memory types the brain can hold, including the talk and party memories that the
		// prioritized activities below are keyed on.
		Brain<SmartYoukaiEntity> brain = new Brain<>(List.of(MemoryModuleType.f_26370_, MemoryModuleType.f_26371_,
				MemoryModuleType.f_26372_, MemoryModuleType.f_26359_, MemoryModuleType.f_26379_,
				GLBrains.MEM_TALK.get(), GLBrains.MEM_NAP.get(), GLBrains.MEM_PARTY.get()));
		board.build(brain);
		brain.setCoreActivities(Set.of(Activity.CORE));
		brain.setDefaultActivity(Activity.IDLE);
		// Kept so that m_6140_ can re-pick the activity every step without rebuilding the board.
		activityOrder = board.activityOrder();
		// Picks a starting activity now, so the very first tick already runs one.
		brain.setActiveActivityToFirstValid(activityOrder);
		return brain;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Brain<SmartYoukaiEntity> getBrain() {
		// The cast holds because makeBrain always builds a Brain<SmartYoukaiEntity>.
		return (Brain<SmartYoukaiEntity>) super.getBrain();
	}

	/**
	 * Core tasks run whatever the activity; idle tasks keep the youkai at home and make it vanish
	 * when nobody is around.
	 */
	protected void constructTaskBoard(TaskBoard board) {
		// These go under Activity.CORE, which makeBrain sets as the core set, so they run beside
		// whatever other activity is active.
		board.addAlways(new YoukaiSwimTask(0.8f), Activity.CORE);
		board.addAlways(new MoveToTargetSink(), Activity.CORE);
		board.addAlways(new LookAtTargetSink(45, 90), Activity.CORE);
		board.addPrioritizedActivity(GLBrains.TALK.get(), GLBrains.MEM_TALK.get(), 1000);
		board.addExclusive(0, new YoukaiTalkTask<>(), GLBrains.TALK.get());
		// a guest at a party follows the party tasks while the party memory holds her table
		board.addPrioritizedActivity(GLBrains.PARTY.get(), GLBrains.MEM_PARTY.get(), 800);
		PartyTasks.register(board);
		// These three run under IDLE, which makeBrain sets as the default activity.
		board.addExclusive(0, new YoukaiVanishTask(), Activity.IDLE);
		board.addExclusive(1, new YoukaiStayInRoomTask<>(), Activity.IDLE);
		board.addExclusive(1, new YoukaiStayNearHouseTask<>(), Activity.IDLE);
	}

	@Override
	protected List<AbstractYoukaiModule> createModules() {
		// The super list keeps gift, feed and talk first, so those modules still get the first
		// chance at clicks and items; home, visit and party come after.
		var ans = super.createModules();
		ans.add(new HomeModule(this));
		ans.add(new VisitModule(this));
		ans.add(new PartyModule(this));
		return ans;
	}

	@Override
	protected void m_6140_() {
		var brain = getBrain();
		// Re-picking before each brain tick lets memories that changed since the last step switch
		// the activity in this same step.
		brain.setActiveActivityToFirstValid(activityOrder);
		brain.tick((ServerLevel) m_9236_(), this);
		// The super AI step runs after the brain has ticked.
		super.m_6140_();
	}

	public Activity getActivity() {
		// With no non-core activity running, IDLE is reported.
		return getBrain().getActiveNonCoreActivity().orElse(Activity.IDLE);
	}

	public String getBrainDebugInfo() {
		// Produces text such as "idle: TaskA, TaskB": the activity followed by the running
		// behaviours joined with commas.
		return getActivity() + ": " + getBrain().getRunningBehaviors().stream().map(Object::toString).collect(Collectors.joining(", "));
	}

	/** Whether the youkai leaves the world once no player has been near for a while. */
	public boolean vanishOutOfSight() {
		// a youkai that lives somewhere, or is at a party, stays
		return !isPartying() && getModule(HomeModule.class).map(m -> m.home() == null).orElse(true);
	}

	public boolean hasPlayerNearby() {
		// True once any player that passes the filter is found in the region built from the
		// bounding box and PLAYER_NEARBY.
		return !m_9236_().m_6443_(Player.class, m_20191_().m_82400_(PLAYER_NEARBY), e -> !e.m_5833_()).isEmpty();
	}

	@Override
	public void refreshIdle() {
		// walks about her home (the stay tasks send her every 100 to 200 ticks) are idle ticks too
		boolean idle = m_5448_() == null && getActivity() == Activity.IDLE;
		idleTime = idle ? idleTime + 1 : 0;
		if (idleTime >= IDLE_INTERVAL) {
			idleTime = 0;
			onIdleTask();
		}
	}

	/** Run now and then while the youkai has nothing to do. */
	public void onIdleTask() {
	}

}
