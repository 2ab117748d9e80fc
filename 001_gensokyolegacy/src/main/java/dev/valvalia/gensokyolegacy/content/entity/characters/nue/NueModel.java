/*
 * Supplies the geometry, texture and animation resource paths for rendering NueEntity, giving
 * HeadBoneGeoModel the "nue" location and the "Head" bone name.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.nue;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class NueModel extends HeadBoneGeoModel<NueEntity> {

	public NueModel() {
		super(GensokyoLegacy.loc("nue"), "Head");
	}

	/**
	 * The three paths are built once per model instance and returned for every entity, whatever
	 * animatable is passed to the getters.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/nue.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/nue.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/nue.animation.json");

	@Override
	public ResourceLocation getModelResource(NueEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(NueEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(NueEntity animatable) {
		return animations;
	}

}
