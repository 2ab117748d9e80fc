/*
 * Base brain behavior that starts only while her walk-target memory is empty, and no sooner than
 * the game time in nextWalk. The start check picks the home holder, either her own home or the
 * structure she visits, stores it in home, and then asks the subclass for a target. The start step
 * writes that target as her walk target and schedules the next attempt.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.home;

import dev.valvalia.gensokyolegacy.content.attachment.home.core.IHomeHolder;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.util.BrainUtils;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Now and then, while she has nowhere to walk, sends a youkai that has a home to a spot of it (of
 * the structure she visits, while she visits).
 */
public abstract class AbstractStayTask<E extends SmartYoukaiEntity> extends Behavior<E> {

	private static final float SPEED = 0.6f;
	/**
	 * Ticks between two walks, drawn from this range.
	 */
	private static final int MIN_WAIT = 100, MAX_WAIT = 200;

	@Nullable
	protected IHomeHolder home;
	@Nullable
	private Vec3 target;
	private long nextWalk;

	public AbstractStayTask() {
		// Requires the walk-target memory to be absent. The two 1s are Behavior's minimum and
		// maximum duration, so a run lasts a single tick.
		super(Map.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_ABSENT), 1, 1);
	}

	@Nullable
	protected abstract Vec3 getTargetPos(E entity);

	@Override
	protected boolean m_6114_(ServerLevel level, E owner) {
		if (level.m_46467_() < nextWalk) return false;
		// while she visits, the structure she visits stands for her home
		var visit = owner.getModule(VisitModule.class).map(VisitModule::host).orElse(null);
		// home is set before getTargetPos runs, so a subclass reads the holder for this very
		// attempt.
		home = visit == null ? IHomeHolder.of(level, owner) : IHomeHolder.of(level, visit);
		target = getTargetPos(owner);
		return target != null;
	}

	@Override
	protected void m_6735_(ServerLevel level, E entity, long gameTime) {
		if (target != null) BrainUtils.setMemory(entity, MemoryModuleType.f_26370_, new WalkTarget(target, SPEED, 1));
		// nextWalk moves on only when the task actually starts, so a null target is tried again at
		// the next check. The wait is drawn from the MIN_WAIT..MAX_WAIT range.
		nextWalk = gameTime + entity.m_217043_().m_216339_(MIN_WAIT, MAX_WAIT + 1);
	}

}
