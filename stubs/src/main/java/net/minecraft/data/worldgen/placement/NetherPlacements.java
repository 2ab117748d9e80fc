// Stand-in for Minecraft's NetherPlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only these keys, none registered; the game's NetherPlacements also has a bootstrap method
 * that registers each placed feature with its placement modifiers.
 */
public class NetherPlacements {

    /* Ids read off the uses and the game's biome lists; which of f_195298_ and f_195299_ is the soul fire is this stand-in's choice. */
    public static final ResourceKey<PlacedFeature> f_195279_ = key("delta");
    public static final ResourceKey<PlacedFeature> f_195280_ = key("small_basalt_columns");
    public static final ResourceKey<PlacedFeature> f_195281_ = key("large_basalt_columns");
    public static final ResourceKey<PlacedFeature> f_195282_ = key("basalt_blobs");
    public static final ResourceKey<PlacedFeature> f_195283_ = key("blackstone_blobs");
    public static final ResourceKey<PlacedFeature> f_195284_ = key("glowstone_extra");
    public static final ResourceKey<PlacedFeature> f_195285_ = key("glowstone");
    public static final ResourceKey<PlacedFeature> f_195286_ = key("crimson_forest_vegetation");
    public static final ResourceKey<PlacedFeature> f_195290_ = key("weeping_vines");
    public static final ResourceKey<PlacedFeature> f_195291_ = key("patch_crimson_roots");
    public static final ResourceKey<PlacedFeature> f_195292_ = key("basalt_pillar");
    public static final ResourceKey<PlacedFeature> f_195293_ = key("spring_delta");
    public static final ResourceKey<PlacedFeature> f_195298_ = key("patch_soul_fire");
    public static final ResourceKey<PlacedFeature> f_195299_ = key("patch_fire");

    protected NetherPlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
