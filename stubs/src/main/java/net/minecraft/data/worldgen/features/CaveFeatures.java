// Stand-in for Minecraft's CaveFeatures (net.minecraft.data.worldgen.features): keys of the game's own configured features, named by their field names.
package net.minecraft.data.worldgen.features;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CaveFeatures {

    /* The mod names these by field only, so each key keeps its field name as its id. */
    public static final ResourceKey<ConfiguredFeature<?, ?>> f_194952_ = key("f_194952_");

    protected CaveFeatures() {
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation("minecraft", path));
    }

}
