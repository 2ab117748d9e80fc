// Stand-in for Minecraft's VegetationPlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features, named by their field names.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class VegetationPlacements {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<PlacedFeature> f_195400_ = key("f_195400_");
    public static final ResourceKey<PlacedFeature> f_195403_ = key("f_195403_");
    public static final ResourceKey<PlacedFeature> f_195404_ = key("f_195404_");
    public static final ResourceKey<PlacedFeature> f_195405_ = key("f_195405_");
    public static final ResourceKey<PlacedFeature> f_195406_ = key("f_195406_");
    public static final ResourceKey<PlacedFeature> f_195407_ = key("f_195407_");
    public static final ResourceKey<PlacedFeature> f_195408_ = key("f_195408_");
    public static final ResourceKey<PlacedFeature> f_195409_ = key("f_195409_");
    public static final ResourceKey<PlacedFeature> f_195412_ = key("f_195412_");
    public static final ResourceKey<PlacedFeature> f_195413_ = key("f_195413_");
    public static final ResourceKey<PlacedFeature> f_195415_ = key("f_195415_");
    public static final ResourceKey<PlacedFeature> f_195417_ = key("f_195417_");
    public static final ResourceKey<PlacedFeature> f_195419_ = key("f_195419_");
    public static final ResourceKey<PlacedFeature> f_195421_ = key("f_195421_");
    public static final ResourceKey<PlacedFeature> f_195424_ = key("f_195424_");
    public static final ResourceKey<PlacedFeature> f_195427_ = key("f_195427_");
    public static final ResourceKey<PlacedFeature> f_195428_ = key("f_195428_");
    public static final ResourceKey<PlacedFeature> f_195432_ = key("f_195432_");
    public static final ResourceKey<PlacedFeature> f_195437_ = key("f_195437_");
    public static final ResourceKey<PlacedFeature> f_195438_ = key("f_195438_");
    public static final ResourceKey<PlacedFeature> f_195440_ = key("f_195440_");
    public static final ResourceKey<PlacedFeature> f_195449_ = key("f_195449_");
    public static final ResourceKey<PlacedFeature> f_195450_ = key("f_195450_");
    public static final ResourceKey<PlacedFeature> f_195451_ = key("f_195451_");
    public static final ResourceKey<PlacedFeature> f_195452_ = key("f_195452_");
    public static final ResourceKey<PlacedFeature> f_195453_ = key("f_195453_");
    public static final ResourceKey<PlacedFeature> f_195455_ = key("f_195455_");
    public static final ResourceKey<PlacedFeature> f_195456_ = key("f_195456_");
    public static final ResourceKey<PlacedFeature> f_195461_ = key("f_195461_");
    public static final ResourceKey<PlacedFeature> f_195464_ = key("f_195464_");
    public static final ResourceKey<PlacedFeature> f_195467_ = key("f_195467_");
    public static final ResourceKey<PlacedFeature> f_195469_ = key("f_195469_");
    public static final ResourceKey<PlacedFeature> f_197412_ = key("f_197412_");
    public static final ResourceKey<PlacedFeature> f_271183_ = key("f_271183_");

    protected VegetationPlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
