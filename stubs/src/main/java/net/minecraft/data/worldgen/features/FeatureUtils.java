// Stand-in for Minecraft's FeatureUtils (net.minecraft.data.worldgen.features): helpers that register configured features during data generation.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class FeatureUtils {

    /** register */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> void m_254977_(BootstapContext<ConfiguredFeature<?, ?>> ctx,
                                                                                          ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC config) {
        ctx.m_255272_(key, new ConfiguredFeature<>(feature, config));
    }

    /** A patch of tries of the feature, spread 7 across and 3 up and down. */
    public static RandomPatchConfiguration m_206470_(int tries, Holder<PlacedFeature> feature) {
        return new RandomPatchConfiguration(tries, 7, 3, feature);
    }

}
