/*
 * Supplies GeckoLib geometry, texture and animation locations for YuyukoEntity; each getter
 * returns one fixed location, whatever entity is passed.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.yuyuko;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class YuyukoModel extends HeadBoneGeoModel<YuyukoEntity> {

	private final ResourceLocation model = GensokyoLegacy.loc("geo/yuyuko.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/yuyuko.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/yuyuko.animation.json");

	public YuyukoModel() {
		// Passes the id "yuyuko" and the bone name "Head" up to HeadBoneGeoModel.
		super(GensokyoLegacy.loc("yuyuko"), "Head");
	}

	@Override
	public ResourceLocation getModelResource(YuyukoEntity entity) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(YuyukoEntity entity) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(YuyukoEntity animatable) {
		return animations;
	}
}
