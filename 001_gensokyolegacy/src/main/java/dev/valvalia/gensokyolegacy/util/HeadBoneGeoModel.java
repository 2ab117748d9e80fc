/*
 * Each time custom animations are applied, this GeckoLib entity model looks up an optional bone by
 * name and sets its X and Y rotation from the entity model data's head pitch and net head yaw.
 * Without a name or a matching bone, the call leaves the model untouched.
 */
package dev.valvalia.gensokyolegacy.util;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * A geo model that copies the entity-model head pitch/yaw onto an optional named bone.
 */
public class HeadBoneGeoModel<T extends GeoAnimatable> extends DefaultedEntityGeoModel<T> {

	/**
	 * A null name disables head rotation entirely. The name is looked up again on each call rather
	 * than cached.
	 */
	@Nullable
	private final String headBone;

	public HeadBoneGeoModel(ResourceLocation assetSubpath, @Nullable String headBone) {
		super(assetSubpath);
		this.headBone = headBone;
	}

	@Override
	public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
		if (headBone == null) {
			return;
		}
		CoreGeoBone head = this.getAnimationProcessor().getBone(headBone);
		// A name absent from the current model is ignored instead of raising an error.
		if (head == null) {
			return;
		}
		EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
		// degrees to radians
		head.setRotX(data.headPitch() * 0.017453292F);
		// 0.017453292 is pi/180, so a yaw of 90 degrees becomes about 1.571 radians.
		head.setRotY(data.netHeadYaw() * 0.017453292F);
	}

}
