// Stand-in for Minecraft's BiomeDefaultFeatures (net.minecraft.data.worldgen): the game's shared biome feature sets.
package net.minecraft.data.worldgen;

import net.minecraft.world.level.biome.BiomeGenerationSettings;

public class BiomeDefaultFeatures {

    /** addDefaultOres: the game's ore placements, which the stand-in does not hold; it adds none */
    public static void m_126814_(BiomeGenerationSettings.Builder builder) {
    }

}
