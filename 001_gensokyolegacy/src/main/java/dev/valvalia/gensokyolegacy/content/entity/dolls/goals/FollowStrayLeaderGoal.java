/*
 * Caches the leader from doll.getLeader() in m_8036_, rechecks it with m_6084_ in m_8045_, and
 * clears it in m_8041_ after stopping navigation. m_8037_ re-sends m_5624_ toward the leader on a
 * countdown that m_8056_ resets.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.goals;

import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayDollEntity;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.world.entity.ai.goal.Goal;

/** Walks toward the assigned leader while farther than {@link #STOP_DISTANCE_SQ}. Idle (does
 *  nothing) while within that distance or while no leader is assigned. */
public class FollowStrayLeaderGoal extends Goal {

	/**
	 * Held squared: 3 × 3 = 9, compared directly against m_20280_.
	 */
	private static final double STOP_DISTANCE_SQ = 9.0; // 3 blocks
	private static final int REPATH_INTERVAL = 10;
	private static final double SPEED = 1.0;

	private final StrayDollEntity doll;
	@Nullable
	private StrayDollEntity leader;
	private int repath;

	public FollowStrayLeaderGoal(StrayDollEntity doll) {
		this.doll = doll;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		leader = doll.getLeader();
		return leader != null && doll.m_20280_(leader) > STOP_DISTANCE_SQ;
	}

	@Override
	public void m_8056_() {
		repath = 0;
	}

	@Override
	public boolean m_8045_() {
		return leader != null && leader.m_6084_() && doll.m_20280_(leader) > STOP_DISTANCE_SQ;
	}

	@Override
	public void m_8037_() {
		if (leader == null) return;
		// m_8056_ sets repath to 0, so the first tick drops it to -1 and paths at once.
		if (--repath <= 0) {
			repath = m_183277_(REPATH_INTERVAL);
			doll.m_21573_().m_5624_(leader, SPEED);
		}
	}

	@Override
	public void m_8041_() {
		doll.m_21573_().m_26573_();
		leader = null;
	}
}
