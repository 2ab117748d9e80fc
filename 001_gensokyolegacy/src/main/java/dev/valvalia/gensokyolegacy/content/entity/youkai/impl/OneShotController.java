package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import java.util.Map;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animatable.model.CoreGeoModel;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.state.BoneSnapshot;

/**
 * A GeckoLib controller that runs a triggered animation a single time: once played through, it holds the final
 * frame instead of looping. Tracks {@link #consumeFinished()} so goals can detect completion.
 */
public class OneShotController extends AnimationController<GeoEntity> {

	/**
	 * Set when the hold begins or releaseHeld stops the animation; consumeFinished reports it once
	 * and clears it.
	 */
	private boolean finished;
	/**
	 * The triggered animation that was frozen, so consumeFinished stops it only if no newer
	 * trigger has replaced it.
	 */
	private RawAnimation held;

	public OneShotController(GeoEntity animatable, int transitionTicks, AnimationStateHandler<GeoEntity> handler) {
		super(animatable, "one_shot", transitionTicks, handler);
	}

	@Override
	public OneShotController receiveTriggeredAnimations() {
		super.receiveTriggeredAnimations();
		return this;
	}

	/**
	 * @return true once when the one-shot has played through and is now holding pose; then reset
	 */
	public boolean consumeFinished() {
		if (!finished) {
			return false;
		}
		finished = false;
		// Reference check: if another animation was triggered after the hold, it is left running.
		if (held != null && held == this.triggeredAnimation) {
			// the held animation is still the triggered one: clear it
			stopTriggered();
		}
		held = null;
		return true;
	}

	/**
	 * Stops the triggered animation if its final stage holds on the last frame.
	 *
	 * @return true if the triggered animation was stopped and marked finished
	 */
	public boolean releaseHeld() {
		var anim = this.triggeredAnimation;
		if (anim == null || anim.getAnimationStages().isEmpty()) {
			return false;
		}
		// Only the final stage decides what the animation does after its last keyframe
		var stages = anim.getAnimationStages();
		if (stages.get(stages.size() - 1).loopType() != Animation.LoopType.HOLD_ON_LAST_FRAME) {
			return false;
		}
		stopTriggered();
		finished = true;
		return true;
	}

	private void stopTriggered() {
		// drop the current animation if it belongs to the triggered one, then force a reload
		if (this.currentRawAnimation == this.triggeredAnimation) {
			this.currentAnimation = null;
			this.currentRawAnimation = null;
		}
		this.triggeredAnimation = null;
		// Makes the next process call load the animation again from the state handler, not the
		// cleared trigger.
		this.needsAnimationReload = true;
	}

	@Override
	public void process(CoreGeoModel<GeoEntity> model, AnimationState<GeoEntity> state, Map<String, CoreGeoBone> bones, Map<String, BoneSnapshot> snapshots, double seekTime, boolean crashWhenCantFindBone) {
		// Runs before super.process so the switch to hold-on-last-frame takes effect in this same
		// call.
		holdLastFrame(seekTime);
		super.process(model, state, bones, snapshots, seekTime, crashWhenCantFindBone);
	}

	private void holdLastFrame(double seekTime) {
		if (this.triggeredAnimation == null || this.currentAnimation == null) {
			return;
		}
		if (this.currentRawAnimation != this.triggeredAnimation) {
			return;
		}
		// Acts only on the last queued stage; if stages are still queued, reaching this stage's
		// end is not the end of the animation.
		if (this.animationState != State.RUNNING || !this.animationQueue.isEmpty()) {
			return;
		}
		if (this.currentAnimation.loopType() == Animation.LoopType.HOLD_ON_LAST_FRAME) {
			// already frozen on the last frame: leave it alone
			return;
		}
		// Mirror AnimationProcessor's tick math so this guard matches its own length check
		double tick = this.shouldResetTick ? 0 : (this.getAnimationSpeed() * Math.max(seekTime - this.tickOffset, 0));
		// Example: speed 1, seekTime 50, tickOffset 10 gives tick 40; with a length of 40 the pose
		// is frozen here.
		if (tick < this.currentAnimation.animation().length()) {
			return;
		}
		this.currentAnimation = new AnimationProcessor.QueuedAnimation(this.currentAnimation.animation(), Animation.LoopType.HOLD_ON_LAST_FRAME);
		this.held = this.triggeredAnimation;
		// Only the current stage's loop type changes; the trigger stays in place until
		// consumeFinished or releaseHeld clears it.
		this.finished = true;
	}

}
