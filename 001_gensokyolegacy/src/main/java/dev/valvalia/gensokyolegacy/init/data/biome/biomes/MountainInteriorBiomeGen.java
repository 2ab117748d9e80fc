/*
 * Builds biome data only. build() fills the lake, ore, underground, spring and a one-entry
 * vegetation slot from shared lists. configured() and placed() are not overridden, so this class
 * registers no features of its own.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * Mountain interior terrain. It carries no custom features of its own and
 * uses the default water and foliage colors.
 */
public class MountainInteriorBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("mountain_interior");

	public MountainInteriorBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Unlike the hill, lake, shore and Muenzuka biomes, no topLayer is set here. The
		// vegetation list holds a single vanilla cave placement.
		return biome(true, 0.6f, 0.8f, 0x2C3A50, 0x5A6A72, null, null,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS, EMERALD))
						.underground(INFESTED)
						.springs(SPRINGS)
						.vegetation(List.of(CavePlacements.f_195243_)));
	}

}
