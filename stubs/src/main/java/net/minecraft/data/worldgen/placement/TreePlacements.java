// Stand-in for Minecraft's TreePlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only this key; the game's TreePlacements also has a bootstrap method that registers the
 * placed features.
 */
public class TreePlacements {

    /* Ids read off the uses (the vanilla biome lists they stand in) and the game's names. */
    public static final ResourceKey<PlacedFeature> f_195372_ = key("crimson_fungi");

    protected TreePlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
