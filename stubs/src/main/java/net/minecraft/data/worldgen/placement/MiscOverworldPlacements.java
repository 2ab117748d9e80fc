// Stand-in for Minecraft's MiscOverworldPlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only these keys, none registered; the game's MiscOverworldPlacements also has a bootstrap
 * method that registers each placed feature.
 */
public class MiscOverworldPlacements {

    /* Ids read off the uses (the vanilla biome lists they stand in) and the game's names. */
    public static final ResourceKey<PlacedFeature> f_195266_ = key("lake_lava_underground");
    public static final ResourceKey<PlacedFeature> f_195267_ = key("lake_lava_surface");
    public static final ResourceKey<PlacedFeature> f_195268_ = key("disk_clay");
    public static final ResourceKey<PlacedFeature> f_195269_ = key("disk_gravel");
    public static final ResourceKey<PlacedFeature> f_195270_ = key("disk_sand");
    public static final ResourceKey<PlacedFeature> f_195271_ = key("freeze_top_layer");
    public static final ResourceKey<PlacedFeature> f_195274_ = key("spring_lava");
    public static final ResourceKey<PlacedFeature> f_195276_ = key("spring_water");

    protected MiscOverworldPlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
