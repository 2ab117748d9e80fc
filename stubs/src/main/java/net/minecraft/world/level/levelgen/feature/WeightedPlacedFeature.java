// Stand-in for Minecraft's WeightedPlacedFeature (net.minecraft.world.level.levelgen.feature): a placed feature tried with a chance.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public record WeightedPlacedFeature(Holder<PlacedFeature> feature, float chance) {

    public static final Codec<WeightedPlacedFeature> CODEC = RecordCodecBuilder.create(i -> i.group(
            PlacedFeature.CODEC.fieldOf("feature").forGetter(WeightedPlacedFeature::feature),
            Codec.floatRange(0, 1).fieldOf("chance").forGetter(WeightedPlacedFeature::chance)
    ).apply(i, WeightedPlacedFeature::new));

}
