// Stand-in for Minecraft's TreeFeatures (net.minecraft.data.worldgen.features): keys of the game's own configured features.
package net.minecraft.data.worldgen.features;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only these four keys; the game's TreeFeatures also has a bootstrap method that registers
 * every tree feature.
 */
public class TreeFeatures {

    /* Ids read off the uses (a mixed valley, the summit, the sanctuary's cherry trees); CHERRY over CHERRY_BEES_005 is this stand-in's choice. */
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195123_ = key("oak");
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195125_ = key("birch");
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195128_ = key("pine");
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_271469_ = key("cherry");

    protected TreeFeatures() {
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("minecraft", path));
    }

}
