/*
 * Points the Nazrin GeckoLib model at its geometry, texture and animation files, with "Head"
 * passed as the head bone name.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.nazrin;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class NazrinModel extends HeadBoneGeoModel<NazrinEntity> {

	public NazrinModel() {
		super(GensokyoLegacy.loc("nazrin"), "Head");
	}

	/**
	 * Instance initializers run before the constructor body despite sitting below it, so these
	 * paths are set before any getter runs; every getter ignores its entity argument.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/nazrin.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/nazrin.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/nazrin.animation.json");

	@Override
	public ResourceLocation getModelResource(NazrinEntity object) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(NazrinEntity object) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(NazrinEntity animatable) {
		return animations;
	}

}
