// Stand-in for Minecraft's RegistryDataLoader (net.minecraft.resources): the registries data packs fill, each with the codec of its files.
package net.minecraft.resources;

import com.mojang.serialization.Codec;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * The worldgen list holds only these ten registries, while Minecraft's also loads others such as
 * chat types and damage types.
 */
public final class RegistryDataLoader {

    /** The world generation registries (and the others loaded with them), with their element codecs. */
    public static final List<RegistryData<?>> WORLDGEN_REGISTRIES = List.of(
            new RegistryData<>(Registries.f_256952_, Biome.f_47429_),
            new RegistryData<>(Registries.f_256911_, ConfiguredFeature.DIRECT_CODEC),
            new RegistryData<>(Registries.f_256988_, PlacedFeature.DIRECT_CODEC),
            new RegistryData<>(Registries.f_256944_, Structure.DIRECT_CODEC),
            new RegistryData<>(Registries.STRUCTURE_SET, StructureSet.DIRECT_CODEC),
            new RegistryData<>(Registries.f_256948_, StructureTemplatePool.DIRECT_CODEC),
            new RegistryData<>(Registries.f_256865_, NormalNoise.NoiseParameters.DIRECT_CODEC),
            new RegistryData<>(Registries.f_257040_, net.minecraft.world.level.levelgen.DensityFunctions.CODEC),
            new RegistryData<>(Registries.f_256932_, net.minecraft.world.level.levelgen.NoiseGeneratorSettings.f_64430_),
            new RegistryData<>(Registries.f_256787_, net.minecraft.world.level.dimension.DimensionType.DIRECT_CODEC)
    );

    /** The dimensions of a world. */
    public static final List<RegistryData<?>> DIMENSION_REGISTRIES = List.of(
            new RegistryData<>(Registries.f_256862_, net.minecraft.world.level.dimension.LevelStem.CODEC));

    private RegistryDataLoader() {
    }

    public record RegistryData<T>(ResourceKey<? extends Registry<T>> key, Codec<T> elementCodec) {
    }

}
