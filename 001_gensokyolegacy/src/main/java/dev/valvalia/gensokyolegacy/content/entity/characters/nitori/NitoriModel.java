/*
 * Points the Nitori GeckoLib model at its geometry, texture and animation files, with "Head"
 * passed as the head bone name.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.nitori;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class NitoriModel extends HeadBoneGeoModel<NitoriEntity> {

	public NitoriModel() {
		super(GensokyoLegacy.loc("nitori"), "Head");
	}

	/**
	 * These paths are set by instance initializers, which run before the constructor body despite
	 * sitting below it; every getter ignores its entity argument and returns the same one.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/nitori.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/nitori.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/nitori.animation.json");

	@Override
	public ResourceLocation getModelResource(NitoriEntity object) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(NitoriEntity object) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(NitoriEntity animatable) {
		return animations;
	}

}
