// Stand-in for Minecraft's MultiNoiseBiomeSource (net.minecraft.world.level.biome): biomes placed by the climate, each at its climate point.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;

/**
 * Picks the biome whose climate point is nearest the sampled climate; the codec reads only an
 * inline biomes list, not Minecraft's preset form.
 */
public class MultiNoiseBiomeSource extends BiomeSource {

    /** {"biomes": [{"parameters": point, "biome": id}]} */
    public static final Codec<MultiNoiseBiomeSource> CODEC = RecordCodecBuilder.<Pair<Climate.ParameterPoint, Holder<Biome>>>create(i -> i.group(
                    Climate.ParameterPoint.CODEC.fieldOf("parameters").forGetter(Pair::getFirst),
                    Biome.f_47431_.fieldOf("biome").forGetter(Pair::getSecond)
            ).apply(i, Pair::of)).listOf().fieldOf("biomes")
            .xmap(l -> new MultiNoiseBiomeSource(new Climate.ParameterList<>(l)), s -> s.parameters.values()).codec();

    private final Climate.ParameterList<Holder<Biome>> parameters;

    private MultiNoiseBiomeSource(Climate.ParameterList<Holder<Biome>> parameters) {
        this.parameters = parameters;
    }

    /** createFromList */
    public static MultiNoiseBiomeSource m_274596_(Climate.ParameterList<Holder<Biome>> parameters) {
        return new MultiNoiseBiomeSource(parameters);
    }

    /** The biome at the climate point nearest the sampled climate. */
    @Override
    public Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler) {
        return parameters.findValue(sampler.sample(x, y, z));
    }

    @Override
    protected Codec<? extends BiomeSource> codec() {
        return CODEC;
    }

}
