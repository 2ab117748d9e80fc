package dev.valvalia.gensokyolegacy.content.entity.dolls.goals;

import javax.annotation.Nullable;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.AirAndWaterRandomPos;
import net.minecraft.world.phys.Vec3;

/** Idle stroll that picks a random air or water position roughly in the direction the mob is
 *  looking. */
public class HoverStrollGoal extends RandomStrollGoal {

	public HoverStrollGoal(PathfinderMob mob, double speedModifier) {
		super(mob, speedModifier, 120, false);
	}

	/**
	 * Null means no position was found.
	 */
	@Nullable
	protected Vec3 m_7037_() {
		// Only the doll's current view steers the pick.
		var view = this.f_25725_.m_20252_(0F);
		return AirAndWaterRandomPos.m_148357_(this.f_25725_, 10, 4, 0,
				view.f_82479_, view.f_82481_, Math.PI / 2);
	}

}
