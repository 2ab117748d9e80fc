/*
 * Names the fixed geometry, texture and animation locations GeckoLib loads for the shop keeper.
 * The same three objects are returned for every entity, regardless of the argument. The
 * constructor passes HeadBoneGeoModel an identifier plus the bone name it rotates with the
 * entity's look.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.merchant;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

/**
 * Morichika's model, texture and animations, with the head bone following where she looks.
 */
public class MorichikaModel extends HeadBoneGeoModel<MorichikaEntity> {

	/**
	 * All three are resolved once per model instance, not per call.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/morichika.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/morichika.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/morichika.animation.json");

	public MorichikaModel() {
		super(GensokyoLegacy.loc("morichika"), "Head");
	}

	@Override
	public ResourceLocation getModelResource(MorichikaEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(MorichikaEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(MorichikaEntity animatable) {
		return animations;
	}

}
