/*
 * Builds the Animal Realm biome on the base generator: the key is made once from its id and passed
 * to the super constructor, and build() fills in spawns and feature layers.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Animal Realm: an underground hell of dry, dusty caves. Its ground comes from the dimension's
 * surface rule; it uses only shared placed features.
 */
public class AnimalRealmBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("animal_realm");

	public AnimalRealmBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// No mobs are added, and only the ore, underground and spring layers are filled; there are
		// no lakes, vegetation or top layer.
		return biome(false, 1.4f, 0f, 0x8A6A3C, 0x6B5233, 0x9C8055, 0x8E7448,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.ores(OVERWORLD_ORES)
						.underground(NETHER_COMMON)
						.springs(SPRINGS));
	}

}
