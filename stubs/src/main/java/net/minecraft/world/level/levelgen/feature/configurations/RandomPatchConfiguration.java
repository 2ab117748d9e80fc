// Stand-in for Minecraft's RandomPatchConfiguration (net.minecraft.world.level.levelgen.feature.configurations): tries of a placed feature spread around the origin.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record RandomPatchConfiguration(int tries, int xzSpread, int ySpread, Holder<PlacedFeature> feature) implements FeatureConfiguration {

    /**
     * The game makes tries, xz_spread and y_spread optional, defaulting to 128, 7 and 3; here each
     * is required.
     */
    public static final Codec<RandomPatchConfiguration> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.intRange(1, 1024).fieldOf("tries").forGetter(RandomPatchConfiguration::tries),
            Codec.intRange(0, 16).fieldOf("xz_spread").forGetter(RandomPatchConfiguration::xzSpread),
            Codec.intRange(0, 16).fieldOf("y_spread").forGetter(RandomPatchConfiguration::ySpread),
            PlacedFeature.CODEC.fieldOf("feature").forGetter(RandomPatchConfiguration::feature)
    ).apply(i, RandomPatchConfiguration::new));

}
