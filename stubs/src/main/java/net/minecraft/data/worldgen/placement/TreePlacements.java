// Stand-in for Minecraft's TreePlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features, named by their field names.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TreePlacements {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<PlacedFeature> f_195372_ = key("f_195372_");

    protected TreePlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
