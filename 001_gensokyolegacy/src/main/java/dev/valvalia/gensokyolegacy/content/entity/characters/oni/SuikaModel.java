/*
 * Supplies the geometry, texture and animation resource paths for rendering SuikaEntity, giving
 * HeadBoneGeoModel the "suika" location and the "Head" bone name.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.oni;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class SuikaModel extends HeadBoneGeoModel<SuikaEntity> {

	public SuikaModel() {
		super(GensokyoLegacy.loc("suika"), "Head");
	}

	/**
	 * These paths are created once per model and returned unchanged for every entity passed to the
	 * getters.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/suika.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/suika.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/suika.animation.json");

	@Override
	public ResourceLocation getModelResource(SuikaEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(SuikaEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(SuikaEntity animatable) {
		return animations;
	}

}
