/*
 * Supplies GeckoLib with fixed model, texture and animation locations for the Byakuren entity,
 * passing the bone name Head to HeadBoneGeoModel.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.byakuren;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class ByakurenModel extends HeadBoneGeoModel<ByakurenEntity> {

	public ByakurenModel() {
		super(GensokyoLegacy.loc("byakuren"), "Head");
	}

	/**
	 * Locations are built once per model instance and returned for every entity, whatever its
	 * state, so all Byakuren entities share one model, texture and animation set.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/byakuren.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/byakuren.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/byakuren.animation.json");

	@Override
	public ResourceLocation getModelResource(ByakurenEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(ByakurenEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(ByakurenEntity animatable) {
		return animations;
	}

}
