// Stand-in for Minecraft's ConfiguredFeature (net.minecraft.world.level.levelgen.feature): a Feature paired with its config.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/** f_65377_ is the feature, f_65378_ the config */
public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F f_65377_, FC f_65378_) {
}
