/*
 * Gives GeckoLib one fixed geometry, texture and animation location for the Marisa entity. Each
 * getter ignores its argument. The constructor hands HeadBoneGeoModel an identifier and the bone
 * name it turns toward the entity's gaze.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.maiden;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

/**
 * Marisa's model, texture and animations, with the head bone following where she looks.
 */
public class MarisaModel extends HeadBoneGeoModel<MarisaEntity> {

	/**
	 * Built once per model instance, so every entity drawn with this model shares these three
	 * locations.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/marisa.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/marisa.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/marisa.animation.json");

	public MarisaModel() {
		super(GensokyoLegacy.loc("marisa"), "Head");
	}

	@Override
	public ResourceLocation getModelResource(MarisaEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(MarisaEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(MarisaEntity animatable) {
		return animations;
	}

}
