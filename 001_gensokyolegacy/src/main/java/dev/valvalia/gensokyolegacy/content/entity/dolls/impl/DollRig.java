/*
 * Gives doll entities their GeckoLib instance cache through a DollRigModule looked up on the
 * entity, and defines the controller names, transition length and event bytes that dolls share.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

import dev.valvalia.gensokyolegacy.content.entity.dolls.BaseDollEntity;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

public interface DollRig extends GeoEntity {

	String ANIM_CONTROLLER = "all";
	String ONE_SHOT_CONTROLLER = "one_shot";
	String WINK_CONTROLLER = "wink";
	int ANIM_TRANSITION = 3;

	byte EVENT_ATTACK = 66;
	byte EVENT_BOMB = 67;
	byte EVENT_BOW = 68;
	byte EVENT_SKILL = 69;
	byte EVENT_SLAP = 70;

	private DollRigModule rig() {
		// Because of this cast, only BaseDollEntity implementers work here; any other class throws
		// ClassCastException.
		return ((BaseDollEntity) this).getModule(DollRigModule.class);
	}

	@Override
	default AnimatableInstanceCache getAnimatableInstanceCache() {
		return rig().cache;
	}

	final class DollRigModule implements DollModule {

		private final AnimatableInstanceCache cache;

		public DollRigModule(BaseDollEntity doll) {
			// Each doll gets one cache, built once with the doll itself as the animatable.
			this.cache = GeckoLibUtil.createInstanceCache(doll);
		}
	}
}
