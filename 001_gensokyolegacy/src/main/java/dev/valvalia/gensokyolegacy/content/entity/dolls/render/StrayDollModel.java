/*
 * Supplies fixed geometry, texture and animation paths for StrayDollEntity and passes its type and
 * the bone name "Head" to HeadBoneGeoModel.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayDollEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class StrayDollModel extends HeadBoneGeoModel<StrayDollEntity> {

	public StrayDollModel() {
		super(StrayDollEntity.TYPE, "Head");
	}

	@Override
	public ResourceLocation getModelResource(StrayDollEntity animatable) {
		return GensokyoLegacy.loc("geo/stray_doll.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(StrayDollEntity animatable) {
		// None of the three lookups reads the animatable, so every stray doll shares one model,
		// texture and animation set.
		return GensokyoLegacy.loc("textures/geo/stray_doll.png");
	}

	@Override
	public ResourceLocation getAnimationResource(StrayDollEntity animatable) {
		return GensokyoLegacy.loc("animations/stray_doll.animation.json");
	}
}
