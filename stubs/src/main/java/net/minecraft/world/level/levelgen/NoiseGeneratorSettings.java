// Stand-in for Minecraft's NoiseGeneratorSettings (net.minecraft.world.level.levelgen): settings of a noise terrain generator.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.world.level.block.state.BlockState;

public final class NoiseGeneratorSettings {

    /** DIRECT_CODEC */
    public static final Codec<NoiseGeneratorSettings> f_64430_ = RecordCodecBuilder.create(i -> i.group(
            BlockState.CODEC.fieldOf("default_fluid").forGetter(NoiseGeneratorSettings::f_64441_),
            Codec.INT.fieldOf("sea_level").forGetter(NoiseGeneratorSettings::f_64444_)
    ).apply(i, NoiseGeneratorSettings::new));

    /** CODEC: a settings holder, by id where registries are known */
    public static final Codec<Holder<NoiseGeneratorSettings>> f_64431_ = RegistryFileCodec.m_135589_(Registries.f_256932_, f_64430_);

    private final BlockState defaultFluid;
    private final int seaLevel;

    public NoiseGeneratorSettings(BlockState defaultFluid, int seaLevel) {
        this.defaultFluid = defaultFluid;
        this.seaLevel = seaLevel;
    }

    /** defaultFluid */
    public BlockState f_64441_() {
        return defaultFluid;
    }

    /** seaLevel */
    public int f_64444_() {
        return seaLevel;
    }

}
