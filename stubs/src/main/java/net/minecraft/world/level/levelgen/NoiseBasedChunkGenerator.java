// Stand-in for Minecraft's NoiseBasedChunkGenerator (net.minecraft.world.level.levelgen): the noise terrain generator; the stand-in makes no terrain, it keeps settings and fluid picker.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;

public class NoiseBasedChunkGenerator extends ChunkGenerator {

    public static final Codec<NoiseBasedChunkGenerator> CODEC = RecordCodecBuilder.create(i -> i.group(
            BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_),
            NoiseGeneratorSettings.f_64431_.fieldOf("settings").forGetter(NoiseBasedChunkGenerator::m_224341_)
    ).apply(i, NoiseBasedChunkGenerator::new));

    private final Holder<NoiseGeneratorSettings> settings;
    /** globalFluidPicker: by default the settings' fluid up to sea level everywhere; public and not final, as the mod's access transformer makes it */
    public Supplier<Aquifer.FluidPicker> f_188607_;

    public NoiseBasedChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
        super(biomeSource);
        this.settings = settings;
        // Always the default fluid at sea level, and rebuilt on every get; the game memoizes its
        // picker and gives lava below the lower of -54 and sea level.
        this.f_188607_ = () -> {
            NoiseGeneratorSettings s = settings.m_203334_();
            Aquifer.FluidStatus status = new Aquifer.FluidStatus(s.f_64444_(), s.f_64441_());
            return (x, y, z) -> status;
        };
    }

    /** generatorSettings */
    public Holder<NoiseGeneratorSettings> m_224341_() {
        return settings;
    }

    @Override
    protected Codec<? extends ChunkGenerator> m_6909_() {
        return CODEC;
    }

    @Override
    public int m_6337_() {
        return settings.m_203334_().f_64444_();
    }

}
