// Stand-in for Minecraft's CavePlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only these keys, none registered; the game's CavePlacements also has a bootstrap method
 * that registers each placed feature with its placement modifiers.
 */
public class CavePlacements {

    /* Ids read off the uses (the vanilla biome lists they stand in) and the game's names. */
    public static final ResourceKey<PlacedFeature> f_195237_ = key("fossil_upper");
    public static final ResourceKey<PlacedFeature> f_195238_ = key("fossil_lower");
    public static final ResourceKey<PlacedFeature> f_195242_ = key("underwater_magma");
    public static final ResourceKey<PlacedFeature> f_195243_ = key("glow_lichen");
    public static final ResourceKey<PlacedFeature> f_195244_ = key("rooted_azalea_tree");
    public static final ResourceKey<PlacedFeature> f_195245_ = key("cave_vines");
    public static final ResourceKey<PlacedFeature> f_195246_ = key("lush_caves_vegetation");
    public static final ResourceKey<PlacedFeature> f_195248_ = key("lush_caves_ceiling_vegetation");
    public static final ResourceKey<PlacedFeature> f_195249_ = key("spore_blossom");
    public static final ResourceKey<PlacedFeature> f_195250_ = key("classic_vines_cave_feature");

    protected CavePlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
