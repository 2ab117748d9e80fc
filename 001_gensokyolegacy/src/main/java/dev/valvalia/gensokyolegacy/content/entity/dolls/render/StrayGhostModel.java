/*
 * Gives StrayGhostEntity the same resources as GhostModel: the shared ghost geometry and
 * animation, a texture picked by variant, and the bone name "Body" for HeadBoneGeoModel.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.StrayGhostEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class StrayGhostModel extends HeadBoneGeoModel<StrayGhostEntity> {

	public StrayGhostModel() {
		super(StrayGhostEntity.TYPE, "Body");
	}

	@Override
	public ResourceLocation getModelResource(StrayGhostEntity animatable) {
		return GensokyoLegacy.loc("geo/ghost.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(StrayGhostEntity animatable) {
		// Each variant's texture() names a PNG in the same textures/geo/ghost directory that
		// GhostModel reads from.
		return GensokyoLegacy.loc("textures/geo/ghost/" + animatable.getVariant().texture() + ".png");
	}

	@Override
	public ResourceLocation getAnimationResource(StrayGhostEntity animatable) {
		return GensokyoLegacy.loc("animations/ghost.animation.json");
	}
}
