/*
 * Points GeckoLib at fixed geo, texture and animation files for Minamitsu, whichever entity
 * instance asks.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.minamitsu;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class MinamitsuModel extends HeadBoneGeoModel<MinamitsuEntity> {

	public MinamitsuModel() {
		// Passes the base location and the name of the head bone to HeadBoneGeoModel.
		super(GensokyoLegacy.loc("minamitsu"), "Head");
	}

	/**
	 * Built once per model, so every getter below returns the same location objects.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/minamitsu.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/minamitsu.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/minamitsu.animation.json");

	@Override
	public ResourceLocation getModelResource(MinamitsuEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(MinamitsuEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(MinamitsuEntity animatable) {
		return animations;
	}
}
