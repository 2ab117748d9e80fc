/*
 * Returns the same fixed model, texture and animation locations for every Alice, built once per
 * model instance. The superclass is given an id and the bone name "Head" that it turns to follow
 * her look.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.magician;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

/**
 * Alice's model, texture and animations, with the head bone following where she looks.
 */
public class AliceModel extends HeadBoneGeoModel<AliceEntity> {

	/**
	 * Resolved under the mod's namespace; renaming an asset file means changing its path here as
	 * well.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/alice.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/alice.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/alice.animation.json");

	public AliceModel() {
		super(GensokyoLegacy.loc("alice"), "Head");
	}

	@Override
	public ResourceLocation getModelResource(AliceEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(AliceEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(AliceEntity animatable) {
		return animations;
	}

}
