// Stand-in for Minecraft's CavePlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features, named by their field names.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CavePlacements {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<PlacedFeature> f_195237_ = key("f_195237_");
    public static final ResourceKey<PlacedFeature> f_195238_ = key("f_195238_");
    public static final ResourceKey<PlacedFeature> f_195242_ = key("f_195242_");
    public static final ResourceKey<PlacedFeature> f_195243_ = key("f_195243_");
    public static final ResourceKey<PlacedFeature> f_195244_ = key("f_195244_");
    public static final ResourceKey<PlacedFeature> f_195245_ = key("f_195245_");
    public static final ResourceKey<PlacedFeature> f_195246_ = key("f_195246_");
    public static final ResourceKey<PlacedFeature> f_195248_ = key("f_195248_");
    public static final ResourceKey<PlacedFeature> f_195249_ = key("f_195249_");
    public static final ResourceKey<PlacedFeature> f_195250_ = key("f_195250_");

    protected CavePlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
