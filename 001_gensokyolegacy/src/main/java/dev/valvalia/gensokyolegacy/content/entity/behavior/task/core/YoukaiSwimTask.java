/*
 * Decides from the mob's fluid state whether it should swim, and in m_6725_ calls m_24901_ on the
 * m_21569_ object when a random draw falls below chance; both condition overrides share the one
 * static test.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.core;

import com.google.common.collect.ImmutableMap;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.behavior.Behavior;

public class YoukaiSwimTask extends Behavior<SmartYoukaiEntity> {

	/**
	 * Any one of three cases suffices: not flying with the f_13131_ fluid height above m_20204_,
	 * m_20077_ true, or a swimmable fluid type deeper than m_20204_.
	 */
	public static boolean shouldSwim(SmartYoukaiEntity mob) {
		return (!mob.navCtrl.isFlying() && mob.m_20069_() && mob.m_204036_(FluidTags.f_13131_) > mob.m_20204_()) ||
				mob.m_20077_() ||
				mob.isInFluidType((fluidType, height) -> mob.canSwimInFluidType(fluidType) && height > mob.m_20204_());
	}

	private final float chance;

	public YoukaiSwimTask(float chance) {
		super(ImmutableMap.of());
		this.chance = chance;
	}

	@Override
	protected boolean m_6114_(ServerLevel level, SmartYoukaiEntity owner) {
		return shouldSwim(owner);
	}

	@Override
	protected boolean m_6737_(ServerLevel level, SmartYoukaiEntity entity, long gameTime) {
		return m_6114_(level, entity);
	}

	@Override
	protected void m_6725_(ServerLevel level, SmartYoukaiEntity owner, long gameTime) {
		// For example, chance 0.8 fires whenever the m_188501_ draw is below 0.8.
		if (owner.m_217043_().m_188501_() < this.chance) {
			owner.m_21569_().m_24901_();
		}
	}

}
