/*
 * Wraps one youkai and keeps its FLYING flag and its no-gravity state in step. setFlying and
 * setWalking always change both together, and only when mayFly or mayLand allows. The other
 * methods read or halt the entity's movement without touching the flag.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

/**
 * Switches a youkai between walking and flying (the FLYING flag, with gravity off while flying),
 * as far as the youkai may fly or land.
 */
public class YoukaiNavigation {

	/**
	 * Blocks below the feet within which a flyer counts as close to the ground.
	 */
	private static final int GROUND_RANGE = 2;

	private final YoukaiEntity self;

	public YoukaiNavigation(YoukaiEntity self) {
		this.self = self;
	}

	public boolean isFlying() {
		return self.getFlag(YoukaiFlags.FLYING);
	}

	public void setFlying() {
		// When mayFly refuses, nothing changes: the flag and gravity stay as they were.
		if (!self.mayFly()) return;
		self.setFlag(YoukaiFlags.FLYING, true);
		self.m_20242_(true);
	}

	public void setWalking() {
		if (!self.mayLand()) return;
		self.setFlag(YoukaiFlags.FLYING, false);
		self.m_20242_(false);
	}

	public boolean isCloseToGround() {
		// A youkai on the ground is close; otherwise any non-air block one or two below the feet
		// counts, liquids included, so air at one and stone at two returns true, while stone at
		// three alone does not.
		if (self.m_20096_()) return true;
		var pos = self.m_20183_();
		for (int i = 1; i <= GROUND_RANGE; i++)
			if (!self.m_9236_().m_8055_(pos.m_6625_(i)).m_60795_()) return true;
		return false;
	}

	public void stopMoving() {
		// Stops the current path and zeroes a movement input, so the youkai neither keeps pathing
		// nor keeps drifting forward.
		self.m_21573_().m_26573_();
		self.m_21564_(0);
	}

}
