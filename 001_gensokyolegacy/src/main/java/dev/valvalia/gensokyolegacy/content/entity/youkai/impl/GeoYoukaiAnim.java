/*
 * Adds GeckoLib animation wiring to a youkai. registerControllers sets up three controllers: a
 * state controller the character supplies, a one-shot controller holding every YoukaiAnim clip the
 * character has, and an optional looping blink. The server sends entity events through
 * YoukaiAnim.play and broadcastStopAnim. On the client, handleAnimEvent turns those events back
 * into triggering or stopping the one-shot controller. Two defaults cast this to YoukaiEntity, so
 * implementers must be one.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import java.util.Optional;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * GeckoLib animations of a youkai: a state controller ({@link #stateAnimController}), a one-shot
 * controller for {@link YoukaiAnim}s ({@link #getAnim}) and, unless turned off, blinking.
 */
public interface GeoYoukaiAnim extends GeoEntity {

	/**
	 * Shared clips; every character's animation file names them alike.
	 */
	RawAnimation EAT = RawAnimation.begin().thenPlay("eat");
	RawAnimation HURT = RawAnimation.begin().thenPlay("hurt");
	RawAnimation LIKE = RawAnimation.begin().thenPlay("like");
	RawAnimation DISLIKE = RawAnimation.begin().thenPlay("dislike");
	RawAnimation BLINK = RawAnimation.begin().thenLoop("blink");

	/**
	 * The name triggerAnim and handleAnimEvent use to reach the one-shot controller.
	 */
	String ONE_SHOT = "one_shot";

	PlayState stateAnimController(AnimationState<?> event);

	Optional<RawAnimation> getAnim(YoukaiAnim anim);

	@Override
	default void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The state controller blends over 2 ticks and asks stateAnimController which animation to
		// play.
		controllers.add(new AnimationController<>(this, "state", 2, this::stateAnimController));
		// Its own predicate stops it, so it plays only what is triggered.
		var shot = new OneShotController(this, 2, e -> PlayState.STOP);
		// Only animations the character has a clip for are registered, keyed by trigger name;
		// TALK_01, for example, is registered as "talk_01".
		for (var anim : YoukaiAnim.values()) getAnim(anim).ifPresent(raw -> shot.triggerableAnim(anim.trigger(), raw));
		controllers.add(shot.receiveTriggeredAnimations());
		if (hasBlinkAnim()) controllers.add(new AnimationController<>(this, "blink", 0, e -> e.setAndContinue(BLINK)));
	}

	/**
	 * Client: plays the animation an entity event carries.
	 *
	 * @return true when the event was an animation event
	 */
	default boolean handleAnimEvent(byte id) {
		if (id == YoukaiAnim.EVENT_STOP) {
			// Looks up this entity's controller named ONE_SHOT. If it is a OneShotController,
			// releaseHeld runs first, and consumeFinished runs only when that returns false.
			Object c = getAnimatableInstanceCache().getManagerForId(((YoukaiEntity) this).m_19879_()).getAnimationControllers().get(ONE_SHOT);
			// a pose held on its last frame is let go as well as one that is still playing
			if (c instanceof OneShotController shot && !shot.releaseHeld()) shot.consumeFinished();
			// The stop event counts as handled even when no one-shot controller is found.
			return true;
		}
		var anim = YoukaiAnim.byEvent(id);
		// Unknown ids return false, so the caller can treat them as other events.
		anim.ifPresent(this::triggerAnim);
		return anim.isPresent();
	}

	default void triggerAnim(YoukaiAnim anim) {
		// Checks for the clip the same way registration did, so no trigger is sent for a name that
		// was never registered.
		if (getAnim(anim).isPresent()) triggerAnim(ONE_SHOT, anim.trigger());
	}

	/** Server: stops the one-shot animation on the clients, e.g. when a chew ends. */
	default void broadcastStopAnim() {
		var self = (YoukaiEntity) this;
		// Clients receive EVENT_STOP and handle it in handleAnimEvent.
		self.m_9236_().m_7605_(self, YoukaiAnim.EVENT_STOP);
	}

	/** Ticks a trade intro plays before the trade screen opens. */
	default int tradeIntroTicks() {
		// 0 means the trade screen opens with no intro.
		return 0;
	}

	default boolean hasBlinkAnim() {
		return true;
	}

}
