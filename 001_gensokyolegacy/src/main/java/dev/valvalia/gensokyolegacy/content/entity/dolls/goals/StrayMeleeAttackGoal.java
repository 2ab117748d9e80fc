/*
 * Adds a second cooldown, extraCooldown, to MeleeAttackGoal. m_6739_ sets it after a hit, m_8037_
 * counts it down once per tick, and m_25564_ blocks attacks until it reaches zero. m_8056_ resets
 * it.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.goals;

import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayDollEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

/** Melee attack goal that, after each successful hit, waits the attack interval plus a random
 *  extra pause of 0..{@link #EXTRA_COOLDOWN} ticks. */
public class StrayMeleeAttackGoal extends MeleeAttackGoal {

	private static final int EXTRA_COOLDOWN = 20;

	private int extraCooldown;

	public StrayMeleeAttackGoal(StrayDollEntity doll) {
		super(doll, 1.0, true);
	}

	@Override
	public void m_8056_() {
		super.m_8056_();
		this.extraCooldown = 0;
	}

	@Override
	public void m_8037_() {
		if (this.extraCooldown > 0) {
			this.extraCooldown--;
		}
		super.m_8037_();
	}

	@Override
	protected boolean m_25564_() {
		return this.extraCooldown <= 0 && super.m_25564_();
	}

	@Override
	protected void m_6739_(LivingEntity target, double distToTargetSqr) {
		// Returns early when out of reach per m_6639_, or while m_25564_ is false, which includes
		// extraCooldown still above zero.
		if (distToTargetSqr > this.m_6639_(target) || !this.m_25564_()) return;
		this.m_25563_();
		this.f_25540_.m_6674_(InteractionHand.MAIN_HAND);
		if (this.f_25540_.m_7327_(target)) {
			// Only a successful m_7327_ sets the pause. For example, if m_25566_ returns 20 and
			// the roll is 7, extraCooldown becomes 27.
			this.extraCooldown = this.m_25566_() + this.f_25540_.m_217043_().m_188503_(EXTRA_COOLDOWN + 1);
		}
	}

}
