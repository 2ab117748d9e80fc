/*
 * Points GeckoLib at the Reimu geometry, texture and animation files, the same three for every
 * entity whatever the getters are passed. The constructor gives HeadBoneGeoModel the identifier
 * and the bone name it uses to turn the head.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.maiden;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

/**
 * Reimu's model, texture and animations, with the head bone following where she looks.
 */
public class ReimuModel extends HeadBoneGeoModel<ReimuEntity> {

	/**
	 * Resolved once when the model is made and returned as is on every call.
	 */
	private final ResourceLocation model = GensokyoLegacy.loc("geo/reimu.geo.json");
	private final ResourceLocation texture = GensokyoLegacy.loc("textures/geo/reimu.png");
	private final ResourceLocation animations = GensokyoLegacy.loc("animations/reimu.animation.json");

	public ReimuModel() {
		super(GensokyoLegacy.loc("reimu"), "Head");
	}

	@Override
	public ResourceLocation getModelResource(ReimuEntity animatable) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(ReimuEntity animatable) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(ReimuEntity animatable) {
		return animations;
	}

}
