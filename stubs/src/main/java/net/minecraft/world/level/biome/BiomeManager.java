// Stand-in for Minecraft's BiomeManager (net.minecraft.world.level.biome): looks up biomes by position; carries nothing yet.
package net.minecraft.world.level.biome;

/**
 * Empty here, unlike Minecraft's, which finds biomes by block position.
 */
public class BiomeManager {
}
