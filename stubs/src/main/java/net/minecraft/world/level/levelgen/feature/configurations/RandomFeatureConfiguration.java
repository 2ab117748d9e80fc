// Stand-in for Minecraft's RandomFeatureConfiguration (net.minecraft.world.level.levelgen.feature.configurations): features tried by chance in order, then a default.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record RandomFeatureConfiguration(List<WeightedPlacedFeature> features, Holder<PlacedFeature> defaultFeature)
        implements FeatureConfiguration {

    public static final Codec<RandomFeatureConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
            WeightedPlacedFeature.CODEC.listOf().fieldOf("features").forGetter(RandomFeatureConfiguration::features),
            PlacedFeature.CODEC.fieldOf("default").forGetter(RandomFeatureConfiguration::defaultFeature)
    ).apply(i, RandomFeatureConfiguration::new));

}
