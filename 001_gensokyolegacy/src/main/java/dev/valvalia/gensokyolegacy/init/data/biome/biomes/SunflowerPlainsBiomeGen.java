/*
 * Describes the "sunflower_plains" biome only from the inherited layer lists and vanilla cave and
 * vegetation placements, so it overrides neither configured nor placed and owns no features of its
 * own.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class SunflowerPlainsBiomeGen extends AbstractBiomeGen {

	/**
	 * Made by the inherited biome helper and handed to the superclass in the constructor.
	 */
	public static final ResourceKey<Biome> KEY = biome("sunflower_plains");

	public SunflowerPlainsBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// The two null arguments stand where the other biomes in this package pass values;
		// vegetation keeps the listed order of its ten vanilla placements.
		return biome(true, 0.8f, 0.4f, 0x3F76E4, 0xC0D8FF, 0x78A7FF, null, null, new MobSpawnSettings.Builder(),
				layers(ctx).lakes(LAVA_LAKES).ores(join(OVERWORLD_ORES, OVERWORLD_DISKS)).springs(SPRINGS).vegetation(List.of(CavePlacements.f_195243_, VegetationPlacements.f_195467_, VegetationPlacements.f_195449_,
								VegetationPlacements.f_195421_, VegetationPlacements.f_197412_, VegetationPlacements.f_195451_,
								VegetationPlacements.f_195406_, VegetationPlacements.f_195407_, VegetationPlacements.f_195403_,
								VegetationPlacements.f_195450_
						)
				).topLayer(FREEZE_TOP_LAYER)
		);
	}
}
