// Stand-in for Minecraft's NetherFeatures (net.minecraft.data.worldgen.features): keys of the game's own configured features.
package net.minecraft.data.worldgen.features;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only this key; the game's NetherFeatures also has a bootstrap method that registers the
 * configured features.
 */
public class NetherFeatures {

    /* SPRING_NETHER_OPEN, read off its use (a nether lava spring placed as the open one is); this stand-in's choice. */
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_195048_ = key("spring_nether_open");

    protected NetherFeatures() {
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("minecraft", path));
    }

}
