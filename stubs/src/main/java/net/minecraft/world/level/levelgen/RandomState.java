// Stand-in for Minecraft's RandomState (net.minecraft.world.level.levelgen): the seeded noises of one level, made from the noise registry on first use.
package net.minecraft.world.level.levelgen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public final class RandomState {

    private final long seed;
    private final HolderGetter<NormalNoise.NoiseParameters> noises;
    private final Map<ResourceKey<NormalNoise.NoiseParameters>, NormalNoise> made = new ConcurrentHashMap<>();

    public RandomState(long seed, HolderGetter<NormalNoise.NoiseParameters> noises) {
        this.seed = seed;
        this.noises = noises;
    }

    /** getOrCreateNoise: the noise of the registered parameters, seeded from the level seed and the key */
    public NormalNoise m_224560_(ResourceKey<NormalNoise.NoiseParameters> key) {
        // Uses its own mix of the level seed and the key id, so its values differ from the game's,
        // which seeds each noise from a positional random fork.
        return made.computeIfAbsent(key, k -> NormalNoise.create(seed ^ k.m_135782_().hashCode() * 0x9E3779B97F4A7C15L,
                noises.m_255043_(k).m_203334_()));
    }

    /** sampler: the climate sampler; the stand-in has no climate noises, so every point samples as 0 */
    public Climate.Sampler m_224579_() {
        return Climate.Sampler.ZERO;
    }

}
