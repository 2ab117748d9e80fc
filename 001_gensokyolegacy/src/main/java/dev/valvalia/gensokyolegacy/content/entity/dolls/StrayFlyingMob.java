/*
 * Gives the dolls gravity-free flying movement and navigation, and after each travel step pulls
 * their vertical speed toward a hover height one block above the ground below.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Base for the dolls: a flying mob that keeps hovering a fixed height
 * above the ground below it.
 */
public abstract class StrayFlyingMob extends PathfinderMob {

	private static final double HOVER_CLEARANCE = 1;
	private static final double HOVER_SCAN = 4;
	private static final double HOVER_STIFFNESS = 0.2;
	private static final double HOVER_MAX_RISE = 0.25;
	private static final float HOVER_DRIFT = 0.06f;

	protected StrayFlyingMob(EntityType<? extends StrayFlyingMob> type, Level level) {
		super(type, level);
		// Turn limit of 20 degrees, hovering in place when idle; with gravity off, hoverStep alone
		// sets the resting height.
		moveControl = new FlyingMoveControl(this, 20, true);
		setNoGravity(true);
	}

	@Override
	protected PathNavigation createNavigation(Level level) {
		return new FlyingPathNavigation(this, level);
	}

	@Override
	public void travel(Vec3 input) {
		super.travel(input);
		hoverStep();
	}

	@Override
	protected float getFlyingSpeed() {
		return HOVER_DRIFT;
	}

	private void hoverStep() {
		// Casts 4 blocks down; with no hit the floor counts as 4 below, so the doll sinks at up to
		// 0.25 per tick. Speed is diff times 0.2, clamped to 0.25 either way: 0.5 above the floor
		// gives diff 0.5 and a rise of 0.1, 2 above gives -0.2.
		var hit = level().clip(new ClipContext(position(), position().add(0, -HOVER_SCAN, 0),
				ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
		double floor = hit.getType() == HitResult.Type.BLOCK
				? hit.getLocation().y : getY() - HOVER_SCAN;
		var v = getDeltaMovement();
		double diff = floor + HOVER_CLEARANCE - getY();
		// While following a path, the doll is not pulled down to the hover height.
		if (navigation.isDone() || diff >= 0) {
			// Inside 0.02 of the target the vertical speed is zeroed to stop jitter.
			if (Math.abs(diff) < 0.02) {
				setDeltaMovement(v.x, 0, v.z);
			} else {
				setDeltaMovement(v.x, Mth.clamp(diff * HOVER_STIFFNESS, -HOVER_MAX_RISE, HOVER_MAX_RISE), v.z);
			}
		}
	}

}
