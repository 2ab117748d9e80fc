/*
 * Holds the sakura forest and magical forest biome keys as two constants, taken from the
 * generators' own keys, so callers use exactly the keys those biomes are registered under.
 */
package dev.valvalia.gensokyolegacy.init.data.biome;

import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MagicalForestBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SakuraForestBiomeGen;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * The biomes the overworld region adds, by the keys of their generators.
 */
public class GLBiomes {

	public static final ResourceKey<Biome> SAKURA_FOREST = SakuraForestBiomeGen.KEY;
	public static final ResourceKey<Biome> MAGICAL_FOREST = MagicalForestBiomeGen.KEY;

}
