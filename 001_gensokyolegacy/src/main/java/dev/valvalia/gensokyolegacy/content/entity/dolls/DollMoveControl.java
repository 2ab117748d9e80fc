/*
 * Steers a doll toward its wanted position by blending its velocity each tick, stops it within
 * 0.25 blocks, and turns it to face its motion.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

public class DollMoveControl extends MoveControl {

	public DollMoveControl(BaseDollEntity doll) {
		super(doll);
	}

	@Override
	public void tick() {
		if (operation == Operation.MOVE_TO) {
			var target = new Vec3(wantedX - mob.getX(), wantedY - mob.getY(), wantedZ - mob.getZ());
			double dis = target.length();
			if (dis < 0.25D) {
				operation = Operation.WAIT;
				mob.setDeltaMovement(0, 0, 0);
				return;
			}
			// Speed eases off near the target: at distance 2 it is capped at 0.6, and each tick
			// keeps 80% of the old velocity plus 20% of this one.
			double speed = Math.min(speedModifier, dis * 0.3D);
			var vec = target.scale(speed / dis);
			var orig = mob.getDeltaMovement();
			mob.setDeltaMovement(orig.scale(0.8).add(vec.scale(0.2)));
			// Yaw follows the velocity from before this tick's blend.
			mob.setYRot(-(float) Mth.atan2(orig.x, orig.z) * Mth.RAD_TO_DEG);
			mob.yBodyRot = mob.getYRot();
		}
	}
}
