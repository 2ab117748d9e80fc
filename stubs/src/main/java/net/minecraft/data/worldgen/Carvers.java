// Stand-in for Minecraft's Carvers (net.minecraft.data.worldgen): keys of the game's own carvers.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Carvers {

    /* Ids read off the uses (the vanilla biome lists they stand in) and the game's names. */
    public static final ResourceKey<ConfiguredWorldCarver<?>> f_126848_ = key("cave");
    public static final ResourceKey<ConfiguredWorldCarver<?>> f_194741_ = key("cave_extra_underground");

    protected Carvers() {
    }

    private static ResourceKey<ConfiguredWorldCarver<?>> key(String path) {
        return ResourceKey.m_135785_(Registries.f_257003_, new ResourceLocation("minecraft", path));
    }

}
