// Stand-in for Minecraft's FeatureConfiguration (net.minecraft.world.level.levelgen.feature.configurations): settings a Feature places with.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
