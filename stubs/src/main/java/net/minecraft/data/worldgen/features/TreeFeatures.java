// Stand-in for Minecraft's TreeFeatures (net.minecraft.data.worldgen.features): keys of the game's own configured features, named by their field names.
package net.minecraft.data.worldgen.features;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TreeFeatures {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195123_ = key("f_195123_");
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195125_ = key("f_195125_");
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195128_ = key("f_195128_");
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_271469_ = key("f_271469_");

    protected TreeFeatures() {
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("minecraft", path));
    }

}
