// Stand-in for Minecraft's PlacedFeature (net.minecraft.world.level.levelgen.placement): a configured feature with the modifiers that choose where it goes.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public record PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {

    public static final Codec<PlacedFeature> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            ConfiguredFeature.CODEC.fieldOf("feature").forGetter(PlacedFeature::feature),
            PlacementModifier.CODEC.listOf().fieldOf("placement").forGetter(PlacedFeature::placement)
    ).apply(i, PlacedFeature::new));

    /** A placed feature holder, by id where registries are known. */
    public static final Codec<Holder<PlacedFeature>> CODEC = RegistryFileCodec.m_135589_(Registries.f_256988_, DIRECT_CODEC);

    /** Runs the modifiers from origin in order, then places the feature at every position left; true if any placed */
    public boolean place(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        // The top feature is always this one here; the game's plain place passes none, and only
        // its biome-checked placement passes the feature.
        PlacementContext ctx = new PlacementContext(level, generator, Optional.of(this));
        Stream<BlockPos> positions = Stream.of(origin);
        for (PlacementModifier m : placement) {
            positions = positions.flatMap(p -> m.m_213676_(ctx, random, p));
        }
        ConfiguredFeature<?, ?> configured = feature.m_203334_();
        boolean[] any = {false};
        positions.toList().forEach(p -> any[0] |= configured.place(level, generator, random, p));
        return any[0];
    }

}
