// Stand-in for Minecraft's CaveFeatures (net.minecraft.data.worldgen.features): keys of the game's own configured features.
package net.minecraft.data.worldgen.features;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only this key, made directly; the game's CaveFeatures also has a bootstrap method that
 * registers each configured feature.
 */
public class CaveFeatures {

    /* Ids read off the uses (the vanilla biome lists they stand in) and the game's names. */
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_194952_ = key("dripleaf");

    protected CaveFeatures() {
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("minecraft", path));
    }

}
