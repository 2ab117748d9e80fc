/*
 * Calls m_146870_ on the youkai after it has gone a per-character delay with no player nearby.
 * m_6114_ first arms a deadline, then on later calls compares it with the level time, and m_6735_
 * performs the call.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.core;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterConfig;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public class YoukaiVanishTask extends Behavior<SmartYoukaiEntity> {

	/**
	 * Zero means no deadline is armed; otherwise it holds the m_46467_ time at which the check
	 * passes.
	 */
	private long vanishTime;

	public YoukaiVanishTask() {
		super(Map.of(MemoryModuleType.f_26359_, MemoryStatus.VALUE_ABSENT, MemoryModuleType.f_26372_, MemoryStatus.VALUE_ABSENT));
	}

	@Override
	protected boolean m_6114_(ServerLevel level, SmartYoukaiEntity entity) {
		if (!entity.vanishOutOfSight())
			return false;
		// time gate
		if (entity.hasPlayerNearby() || entity.f_19797_ < 100) {
			vanishTime = 0;
			return false;
		}
		if (vanishTime == 0) {
			var data = CharacterConfig.of(entity.m_6095_());
			// For example, with no config and time 5000 the deadline is 5100, passing on a check
			// at 5100 or later.
			var time = data == null ? 100 : data.noPlayerVanishTime();
			vanishTime = level.m_46467_() + time;
			return false;
		}
		return vanishTime <= level.m_46467_();
	}

	@Override
	protected void m_6735_(ServerLevel level, SmartYoukaiEntity entity, long gameTime) {
		entity.m_146870_();
	}

}
