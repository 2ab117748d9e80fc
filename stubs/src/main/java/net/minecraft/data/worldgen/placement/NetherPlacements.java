// Stand-in for Minecraft's NetherPlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features, named by their field names.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class NetherPlacements {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<PlacedFeature> f_195279_ = key("f_195279_");
    public static final ResourceKey<PlacedFeature> f_195280_ = key("f_195280_");
    public static final ResourceKey<PlacedFeature> f_195281_ = key("f_195281_");
    public static final ResourceKey<PlacedFeature> f_195282_ = key("f_195282_");
    public static final ResourceKey<PlacedFeature> f_195283_ = key("f_195283_");
    public static final ResourceKey<PlacedFeature> f_195284_ = key("f_195284_");
    public static final ResourceKey<PlacedFeature> f_195285_ = key("f_195285_");
    public static final ResourceKey<PlacedFeature> f_195286_ = key("f_195286_");
    public static final ResourceKey<PlacedFeature> f_195290_ = key("f_195290_");
    public static final ResourceKey<PlacedFeature> f_195291_ = key("f_195291_");
    public static final ResourceKey<PlacedFeature> f_195292_ = key("f_195292_");
    public static final ResourceKey<PlacedFeature> f_195293_ = key("f_195293_");
    public static final ResourceKey<PlacedFeature> f_195298_ = key("f_195298_");
    public static final ResourceKey<PlacedFeature> f_195299_ = key("f_195299_");

    protected NetherPlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
