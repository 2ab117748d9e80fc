// Stand-in for Minecraft's Noises (net.minecraft.world.level.levelgen): keys of the game's own noises.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class Noises {

    /** AQUIFER_BARRIER: the noise GensokyoDimension builds its barrier from. */
    public static final ResourceKey<NormalNoise.NoiseParameters> f_189287_ = key("aquifer_barrier");
    /** AQUIFER_FLUID_LEVEL_FLOODEDNESS: the noise GensokyoDimension builds its fluid floodedness from. */
    public static final ResourceKey<NormalNoise.NoiseParameters> f_189288_ = key("aquifer_fluid_level_floodedness");

    private Noises() {
    }

    private static ResourceKey<NormalNoise.NoiseParameters> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256865_, new ResourceLocation("minecraft", path));
    }

}
