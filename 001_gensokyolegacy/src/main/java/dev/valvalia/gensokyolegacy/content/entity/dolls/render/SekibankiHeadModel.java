/*
 * Points GeckoLib at fixed geometry, texture and animation files for SekibankiHeadEntity, and
 * hands the entity type and the bone name "Head" to HeadBoneGeoModel.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import dev.valvalia.gensokyolegacy.content.entity.dolls.SekibankiHeadEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class SekibankiHeadModel extends HeadBoneGeoModel<SekibankiHeadEntity> {

	public SekibankiHeadModel() {
		super(SekibankiHeadEntity.TYPE, "Head");
	}

	@Override
	public ResourceLocation getModelResource(SekibankiHeadEntity animatable) {
		return GensokyoLegacy.loc("geo/sekibanki_head.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SekibankiHeadEntity animatable) {
		// Unlike the ghost models, this texture depends on no entity state, so every instance
		// draws with the same image.
		return GensokyoLegacy.loc("textures/geo/sekibanki_head.png");
	}

	@Override
	public ResourceLocation getAnimationResource(SekibankiHeadEntity animatable) {
		return GensokyoLegacy.loc("animations/sekibanki_head.animation.json");
	}

}
