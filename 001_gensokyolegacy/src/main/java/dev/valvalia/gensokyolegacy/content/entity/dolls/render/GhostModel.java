/*
 * Supplies GeckoLib with the ghost's shared geometry and animation files and a texture chosen by
 * the entity's variant, passing GhostEntity.TYPE and the bone name "Body" to HeadBoneGeoModel.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.HeadBoneGeoModel;

import net.minecraft.resources.ResourceLocation;

public class GhostModel extends HeadBoneGeoModel<GhostEntity> {

    public GhostModel() {
        super(GhostEntity.TYPE, "Body");
    }

    @Override
    public ResourceLocation getModelResource(GhostEntity animatable) {
        return GensokyoLegacy.loc("geo/ghost.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GhostEntity animatable) {
        // The path is rebuilt on every lookup from the current variant, so a variant whose
        // texture() is "a" resolves through GensokyoLegacy.loc to textures/geo/ghost/a.png.
        return GensokyoLegacy.loc("textures/geo/ghost/" + animatable.getVariant().texture() + ".png");
    }

    @Override
    public ResourceLocation getAnimationResource(GhostEntity animatable) {
        return GensokyoLegacy.loc("animations/ghost.animation.json");
    }
}
