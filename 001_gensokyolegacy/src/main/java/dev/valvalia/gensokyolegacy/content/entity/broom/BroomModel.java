/*
 * Maps every broom to the same three fixed assets, built once per model instance. The entity
 * passed in is ignored, so all brooms look alike.
 */
package dev.valvalia.gensokyolegacy.content.entity.broom;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The broom's model, texture and animations; the rider's turn is applied by BroomRenderer.
 */
public class BroomModel extends GeoModel<BroomEntity> {

	/**
	 * Paths are resolved under the mod's namespace by GensokyoLegacy.loc.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/broom.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/broom.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/broom.animation.json");

	@Override
	public ResourceLocation getModelResource(BroomEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(BroomEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(BroomEntity animatable) {
		return animations;
	}

}
