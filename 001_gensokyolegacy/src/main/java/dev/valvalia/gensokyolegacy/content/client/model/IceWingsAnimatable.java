/*
 * A GeckoLib animatable for the ice wings with a single controller. The controller loops fly while
 * the animation state reports moving and idle otherwise. Timing comes from the current render
 * tick.
 */
package dev.valvalia.gensokyolegacy.content.client.model;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

/**
 * The one animatable every pair of wings shares; IceWingsLayer keys the animation state by the
 * wearer's UUID hash and passes falling or flying in the isMoving slot.
 */
public class IceWingsAnimatable implements GeoAnimatable {

	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
	private static final RawAnimation FLY = RawAnimation.begin().thenLoop("fly");

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// The 2 is the transition length in ticks when switching between idle and fly.
		controllers.add(new AnimationController<>(this, "wings", 2, e -> e.setAndContinue(e.isMoving() ? FLY : IDLE)));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

	@Override
	public double getTick(Object object) {
		// Uses the global render tick rather than the object passed in, so every wearer shares one
		// clock.
		return RenderUtils.getCurrentTick();
	}

}
