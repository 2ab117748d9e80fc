/*
 * Runs one-shot doll animations on a GeckoLib controller and adds spear handling for the attack
 * animation. tryTriggerAnimation clears the captured spear direction and schedules a particle
 * after a short delay. On its first usable call, stabilizeSpearPose captures the spear's
 * direction; on later calls it returns a matrix that turns the spear back to that direction.
 * consumeSpearParticle returns true once, after the delay.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

import net.minecraft.Util;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;

public class DollOneShotController<T extends GeoEntity> extends AnimationController<T> {

	private static final long SPEAR_DELAY_MILLIS = 100L;

	private final RawAnimation attackAnimation;
	private boolean spearParticleReady;
	private long spearParticleTime;
	@Nullable
	private Vector3f spearDirection;

	public DollOneShotController(T animatable, RawAnimation attackAnimation, AnimationStateHandler<T> animationHandler) {
		super(animatable, DollRig.ONE_SHOT_CONTROLLER, DollRig.ANIM_TRANSITION, animationHandler);
		this.attackAnimation = attackAnimation;
	}

	@Override
	public boolean tryTriggerAnimation(String animName) {
		if (!super.tryTriggerAnimation(animName)) {
			return false;
		}
		this.spearDirection = null;
		// Only the attack animation arms the particle, and any other trigger disarms one that is
		// still pending.
		this.spearParticleReady = this.attackAnimation.equals(this.triggeredAnimation);
		this.spearParticleTime = Util.m_137550_() + SPEAR_DELAY_MILLIS;
		return true;
	}

	@Nullable
	public Matrix4f stabilizeSpearPose(Matrix4f modelRendererMat, Vector3f offset) {
		if (this.getAnimationState() != State.RUNNING || !this.attackAnimation.equals(this.triggeredAnimation)) {
			this.spearDirection = null;
			return null;
		}
		// A near-zero offset has no direction to capture or align to, so the pose is left
		// unchanged.
		if (offset.lengthSquared() < 1.0E-6F) {
			return null;
		}
		if (this.spearDirection == null) {
			this.spearDirection = new Vector3f(offset).normalize();
			return null;
		}
		// Rotate back to the direction captured on the first frame, keeping the original translation
		Quaternionf stabilization = new Quaternionf().rotationTo(offset, this.spearDirection);
		Matrix4f corrected = new Matrix4f(modelRendererMat).rotateLocal(stabilization)
				.setTranslation(modelRendererMat.m30(), modelRendererMat.m31(), modelRendererMat.m32());
		// inverse(mat) times corrected is the delta D for which mat·D equals corrected, so it can
		// be multiplied onto the existing matrix.
		return new Matrix4f(modelRendererMat).invert().mul(corrected);
	}

	public boolean consumeSpearParticle() {
		// Returns true at most once per trigger, because the first call after the scheduled time
		// clears the flag.
		if (!this.spearParticleReady || Util.m_137550_() < this.spearParticleTime) {
			return false;
		}
		this.spearParticleReady = false;
		return true;
	}
}
