/*
 * Registers a rocky biome whose vegetation is eight vanilla placements written out one by one,
 * followed by the shared STONES_PF and a scree scatter. configured defines the scree as a
 * five-block weighted palette. placed registers only the scree, because STONES_PF is taken from
 * GensokyoBiomeFeatures.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class SecretHeavenCliffBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("secret_heaven_cliff");

	private static final ResourceKey<ConfiguredFeature<?, ?>> CLIFF_SCREE = cf("cliff_scree");
	private static final ResourceKey<PlacedFeature> CLIFF_SCREE_PF = pf("cliff_scree");

	public SecretHeavenCliffBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Ores add EMERALD and the underground step adds INFESTED, as in the sanctuary biome.
		return biome(true, 0.35f, 0.2f, 0x3F7482, 0x9AA8B8, 0x8C8B5A,
				0x7D7D50,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS, EMERALD))
						.underground(INFESTED)
						.springs(SPRINGS)
						.vegetation(join(List.of(
										CavePlacements.f_195243_,
										VegetationPlacements.f_195437_,
										VegetationPlacements.f_195415_,
										VegetationPlacements.f_195453_,
										VegetationPlacements.f_195406_,
										VegetationPlacements.f_195407_,
										VegetationPlacements.f_195403_,
										VegetationPlacements.f_195450_
								),
								List.of(GensokyoBiomeFeatures.STONES_PF, CLIFF_SCREE_PF)))
						.topLayer(FREEZE_TOP_LAYER));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// Weights sum to 10, so the blocks come out at 30%, 30%, 20%, 10% and 10% of picks.
		FeatureUtils.m_254977_(ctx, CLIFF_SCREE, Feature.f_65763_, onDirt(18,
				new Palette()
						.add(Blocks.f_49994_, 3)
						.add(Blocks.f_152496_, 3)
						.add(Blocks.f_50546_, 2)
						.add(Blocks.f_50036_, 1)
						.add(Blocks.f_50034_, 1)
						.build()));
	}

	@Override
	protected void placed(Registrar reg) {
		// A single cover attempt per chunk keeps the scree sparse.
		reg.cover(CLIFF_SCREE_PF, reg.feature(CLIFF_SCREE), CountPlacement.m_191628_(1));
	}
}
