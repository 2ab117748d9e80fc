/*
 * Builds the Bamboo Forest of the Lost biome: its key goes to the base constructor, and build()
 * returns the biome with its numbers, colours, empty spawns and feature layers.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Bamboo Forest of the Lost: a cool, damp, misty forest floor; it uses only shared placed
 * features.
 */
public class BambooForestOfTheLostBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("bamboo_forest_of_the_lost");

	public BambooForestOfTheLostBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// The layers match the Magical Forest's exactly; only the flag, numbers and colours before
		// them differ.
		return biome(true, 0.6f, 0.9f, 0x3D8E7A, 0xA8C8B0, 0x6EBD4A, 0x5DAA3C,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS))
						.springs(SPRINGS)
						.vegetation(FOREST_GROUND)
						.topLayer(FREEZE_TOP_LAYER));
	}

}
