/*
 * Runs a nap while the nap memory holds a value. On start it sets the NAPPING flag and clears
 * navigation and two memories. Each tick records TALK activity, and the nap continues while
 * m_20096_ holds and the activity is NAP or TALK, or shortly after a talk. On stop it clears the
 * flag and the talk marker.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.core;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;
import dev.valvalia.gensokyolegacy.util.BrainUtils;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.schedule.Activity;

public class YoukaiNapTask<E extends SmartYoukaiEntity> extends Behavior<E> {

	/**
	 * For example, a last talk at tick 1000 keeps m_6737_ true through tick 1059 and false at
	 * 1060.
	 */
	private static final int WAKE_UP_TICKS = 60;

	/**
	 * Set only by m_6725_ and reset in m_6732_, so one nap's talk never extends a later nap.
	 */
	private boolean talkedWhileDown;
	private long lastTalkTime;

	public YoukaiNapTask() {
		super(Map.of(GLBrains.MEM_NAP.get(), MemoryStatus.VALUE_PRESENT), 0, 0);
	}

	@Override
	protected boolean m_6114_(ServerLevel level, E owner) {
		return owner.m_20096_() && !owner.m_20159_();
	}

	@Override
	protected void m_6735_(ServerLevel level, E entity, long gameTime) {
		entity.setFlag(YoukaiFlags.NAPPING, true);
		entity.m_21573_().m_26573_();
		BrainUtils.clearMemory(entity, MemoryModuleType.f_26370_);
		BrainUtils.clearMemory(entity, MemoryModuleType.f_26371_);
	}

	protected boolean m_7773_(long pGameTime) {
		return false;
	}

	@Override
	protected boolean m_6737_(ServerLevel level, E entity, long gameTime) {
		// If m_20096_ fails, the nap ends at once, even mid-talk.
		if (!entity.m_20096_()) return false;
		Activity activity = entity.getActivity();
		if (activity == GLBrains.NAP.get() || activity == GLBrains.TALK.get()) return true;
		// keep napping briefly after a conversation ends
		return talkedWhileDown && gameTime - lastTalkTime < WAKE_UP_TICKS;
	}

	@Override
	protected void m_6725_(ServerLevel level, E entity, long gameTime) {
		if (entity.getActivity() != GLBrains.TALK.get()) return;
		talkedWhileDown = true;
		lastTalkTime = gameTime;
	}

	@Override
	protected void m_6732_(ServerLevel level, E entity, long gameTime) {
		entity.setFlag(YoukaiFlags.NAPPING, false);
		talkedWhileDown = false;
	}

}
