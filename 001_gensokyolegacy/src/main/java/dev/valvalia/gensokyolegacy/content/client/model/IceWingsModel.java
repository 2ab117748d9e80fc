/*
 * GeckoLib model that returns the same geometry, texture and animation files whatever animatable
 * is passed.
 */
package dev.valvalia.gensokyolegacy.content.client.model;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The wings model worn on the back; IceWingsLayer picks the texture per wings item.
 */
public class IceWingsModel extends GeoModel<IceWingsAnimatable> {

	/**
	 * The locations are built once per model instance and returned on every call.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/ice_wings.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/ice_wings.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/ice_wings.animation.json");

	@Override
	public ResourceLocation getModelResource(IceWingsAnimatable animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(IceWingsAnimatable animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(IceWingsAnimatable animatable) {
		return animations;
	}

}
