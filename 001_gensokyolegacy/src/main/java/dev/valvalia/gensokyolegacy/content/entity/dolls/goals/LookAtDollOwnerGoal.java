/*
 * Points the doll's look control at its owner: m_8036_ stores m_269323_ and requires
 * followsOwner(), then m_8037_ passes that stored owner to m_148051_ on each tick.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.goals;

import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class LookAtDollOwnerGoal extends Goal {

	private final BaseDollEntity doll;
	private LivingEntity owner;

	public LookAtDollOwnerGoal(BaseDollEntity doll) {
		this.doll = doll;
		this.m_7021_(EnumSet.of(Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		this.owner = doll.m_269323_();
		return this.owner != null && doll.followsOwner();
	}

	@Override
	public void m_8037_() {
		doll.m_21563_().m_148051_(owner);
	}

}
