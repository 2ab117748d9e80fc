/*
 * Gives GeckoLib the Sakuya geometry, texture and animation locations, identical for every entity
 * because each getter ignores its argument. The constructor hands HeadBoneGeoModel an identifier
 * and the name of the bone it turns toward the look direction.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.sakuya;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

/**
 * Sakuya's model, texture and animations, with the head bone following where she looks.
 */
public class SakuyaModel extends HeadBoneGeoModel<SakuyaEntity> {

	/**
	 * Built once with the model; the getters never create new locations.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/sakuya.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/sakuya.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/sakuya.animation.json");

	public SakuyaModel() {
		super(GensokyoLegacy.loc("sakuya"), "Head");
	}

	@Override
	public ResourceLocation getModelResource(SakuyaEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(SakuyaEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(SakuyaEntity animatable) {
		return animations;
	}

}
