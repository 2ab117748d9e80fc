// Stand-in for Minecraft's ConfiguredFeature (net.minecraft.world.level.levelgen.feature): a Feature paired with its config.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** f_65377_ is the feature, f_65378_ the config */
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F f_65377_, FC f_65378_) {

    /** {"type": feature id, "config": the config} */
    public static final Codec<ConfiguredFeature<?, ?>> DIRECT_CODEC = BuiltInRegistries.FEATURE.m_194605_()
            .dispatch("type", cf -> cf.f_65377_(), Feature::configuredCodec);
    /** A configured feature holder, by id where registries are known. */
    public static final Codec<Holder<ConfiguredFeature<?, ?>>> CODEC = RegistryFileCodec.m_135589_(Registries.f_256911_, DIRECT_CODEC);

    /** place */
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        return f_65377_.place(f_65378_, level, generator, random, origin);
    }

}
