/*
 * Builds the Magical Forest biome under a key that GLBiomes exposes and that the Morichika shop's
 * biome tag lists, with the same layers as the bamboo forest.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Forest of Magic: a warm, humid, dim forest. It also appears in the overworld through the
 * biome region; it uses only shared placed features.
 */
public class MagicalForestBiomeGen extends AbstractBiomeGen {

	/**
	 * Other files read this key directly, so changing the id also changes GLBiomes.MAGICAL_FOREST
	 * and the shop's landmark biome tag.
	 */
	public static final ResourceKey<Biome> KEY = biome("magical_forest");

	public MagicalForestBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		return biome(true, 0.9f, 0.9f, 0x3A5F6B, 0x4C5A4A, 0x4E7A34, 0x3F6A2A,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS))
						.springs(SPRINGS)
						.vegetation(FOREST_GROUND)
						.topLayer(FREEZE_TOP_LAYER));
	}

}
