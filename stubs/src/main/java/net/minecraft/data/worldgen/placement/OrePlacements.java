// Stand-in for Minecraft's OrePlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features, named by their field names.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class OrePlacements {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<PlacedFeature> f_195302_ = key("f_195302_");
    public static final ResourceKey<PlacedFeature> f_195303_ = key("f_195303_");
    public static final ResourceKey<PlacedFeature> f_195304_ = key("f_195304_");
    public static final ResourceKey<PlacedFeature> f_195305_ = key("f_195305_");
    public static final ResourceKey<PlacedFeature> f_195306_ = key("f_195306_");
    public static final ResourceKey<PlacedFeature> f_195307_ = key("f_195307_");
    public static final ResourceKey<PlacedFeature> f_195308_ = key("f_195308_");
    public static final ResourceKey<PlacedFeature> f_195309_ = key("f_195309_");
    public static final ResourceKey<PlacedFeature> f_195312_ = key("f_195312_");
    public static final ResourceKey<PlacedFeature> f_195314_ = key("f_195314_");
    public static final ResourceKey<PlacedFeature> f_195323_ = key("f_195323_");
    public static final ResourceKey<PlacedFeature> f_195324_ = key("f_195324_");
    public static final ResourceKey<PlacedFeature> f_195325_ = key("f_195325_");
    public static final ResourceKey<PlacedFeature> f_195326_ = key("f_195326_");
    public static final ResourceKey<PlacedFeature> f_195327_ = key("f_195327_");
    public static final ResourceKey<PlacedFeature> f_195328_ = key("f_195328_");
    public static final ResourceKey<PlacedFeature> f_195329_ = key("f_195329_");
    public static final ResourceKey<PlacedFeature> f_195330_ = key("f_195330_");
    public static final ResourceKey<PlacedFeature> f_195331_ = key("f_195331_");
    public static final ResourceKey<PlacedFeature> f_195332_ = key("f_195332_");
    public static final ResourceKey<PlacedFeature> f_195333_ = key("f_195333_");
    public static final ResourceKey<PlacedFeature> f_195334_ = key("f_195334_");
    public static final ResourceKey<PlacedFeature> f_195335_ = key("f_195335_");
    public static final ResourceKey<PlacedFeature> f_195336_ = key("f_195336_");
    public static final ResourceKey<PlacedFeature> f_195337_ = key("f_195337_");
    public static final ResourceKey<PlacedFeature> f_195338_ = key("f_195338_");
    public static final ResourceKey<PlacedFeature> f_195339_ = key("f_195339_");
    public static final ResourceKey<PlacedFeature> f_195340_ = key("f_195340_");

    protected OrePlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
