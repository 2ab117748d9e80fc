// Stand-in for Minecraft's MiscOverworldPlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features, named by their field names.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MiscOverworldPlacements {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<PlacedFeature> f_195266_ = key("f_195266_");
    public static final ResourceKey<PlacedFeature> f_195267_ = key("f_195267_");
    public static final ResourceKey<PlacedFeature> f_195268_ = key("f_195268_");
    public static final ResourceKey<PlacedFeature> f_195269_ = key("f_195269_");
    public static final ResourceKey<PlacedFeature> f_195270_ = key("f_195270_");
    public static final ResourceKey<PlacedFeature> f_195271_ = key("f_195271_");
    public static final ResourceKey<PlacedFeature> f_195274_ = key("f_195274_");
    public static final ResourceKey<PlacedFeature> f_195276_ = key("f_195276_");

    protected MiscOverworldPlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
