// Stand-in for Minecraft's FixedBiomeSource (net.minecraft.world.level.biome): the same biome everywhere.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;

/**
 * Answers every position with the single biome it was built with.
 */
public class FixedBiomeSource extends BiomeSource {

    public static final Codec<FixedBiomeSource> CODEC = Biome.f_47431_.fieldOf("biome")
            .xmap(FixedBiomeSource::new, s -> s.biome).codec();

    private final Holder<Biome> biome;

    public FixedBiomeSource(Holder<Biome> biome) {
        this.biome = biome;
    }

    @Override
    public Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler) {
        return biome;
    }

    @Override
    protected Codec<? extends BiomeSource> codec() {
        return CODEC;
    }

}
