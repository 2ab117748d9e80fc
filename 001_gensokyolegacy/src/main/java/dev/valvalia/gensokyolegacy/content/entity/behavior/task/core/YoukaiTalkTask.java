/*
 * Builds a talk task keyed on the MEM_TALK memory. It requires MEM_TALK to hold a value and
 * f_26370_ and f_26372_ to be empty. Each m_6725_ points f_26371_ at the remembered player through
 * an EntityTracker. m_6732_ clears both memories and tells the TalkModule, if present, to stop
 * talking.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.core;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.TalkModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;
import dev.valvalia.gensokyolegacy.util.BrainUtils;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.behavior.EntityTracker;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class YoukaiTalkTask<E extends SmartYoukaiEntity> extends Behavior<E> {

	public YoukaiTalkTask() {
		super(Map.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_ABSENT,
				MemoryModuleType.f_26372_, MemoryStatus.VALUE_ABSENT,
				GLBrains.MEM_TALK.get(), MemoryStatus.VALUE_PRESENT));
	}

	@Override
	protected boolean m_7773_(long gameTime) {
		return false;
	}

	@Override
	protected boolean m_6737_(ServerLevel level, E entity, long gameTime) {
		// Checks only two of the three entry memories, MEM_TALK still set and f_26372_ still
		// empty, and f_26370_ is not rechecked here.
		return BrainUtils.hasMemory(entity, GLBrains.MEM_TALK.get()) && !BrainUtils.hasMemory(entity, MemoryModuleType.f_26372_);
	}

	@Override
	protected void m_6725_(ServerLevel level, E entity, long gameTime) {
		var player = BrainUtils.getMemory(entity, GLBrains.MEM_TALK.get());
		// Skips the tick if MEM_TALK was cleared meanwhile, leaving f_26371_ as it was.
		if (player == null) return;
		BrainUtils.setMemory(entity, MemoryModuleType.f_26371_, new EntityTracker(player, true));
	}

	@Override
	protected void m_6732_(ServerLevel level, E entity, long gameTime) {
		BrainUtils.clearMemory(entity, MemoryModuleType.f_26371_);
		BrainUtils.clearMemory(entity, GLBrains.MEM_TALK.get());
		entity.getModule(TalkModule.class).ifPresent(TalkModule::stopTalking);
	}
}
