/*
 * Registers a forest-ground biome with two extra placements: sparse vanilla trees and a weighted
 * flower scatter that includes this mod's star flower. build joins both onto FOREST_GROUND.
 * configured defines only the flowers, since the trees reuse a vanilla configured tree. placed
 * registers both placed keys.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;

/**
 * A forest biome with sparse extra trees and a flower scatter including star flowers.
 */
public class SanctuaryBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("sanctuary");

	private static final ResourceKey<PlacedFeature> SANCTUARY_TREES_PF = pf("sanctuary_trees");
	private static final ResourceKey<ConfiguredFeature<?, ?>> SANCTUARY_FLOWERS = cf("sanctuary_flowers");
	private static final ResourceKey<PlacedFeature> SANCTUARY_FLOWERS_PF = pf("sanctuary_flowers");

	public SanctuaryBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Unlike the plains biome, ores add EMERALD and an INFESTED underground layer is included.
		return biome(true, 0.35f, 0.4f, 0x57A0A6, 0xA8C4D8, 0x8FC06A,
				0x82B45E,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS, EMERALD))
						.underground(INFESTED)
						.springs(SPRINGS)
						.vegetation(join(FOREST_GROUND, List.of(SANCTUARY_TREES_PF, SANCTUARY_FLOWERS_PF)))
						.topLayer(FREEZE_TOP_LAYER));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// Weights sum to 11: the two weight-3 flowers each take 3/11 (about 27%), the star flower
		// 2/11 (about 18%) and the last flower 1/11.
		FeatureUtils.m_254977_(ctx, SANCTUARY_FLOWERS, Feature.f_65763_, onDirt(28,
				new Palette()
						.add(Blocks.f_50071_, 3)
						.add(Blocks.f_50120_, 3)
						.add(Blocks.f_50118_, 2)
						.add(GLNaturalBlocks.STAR_FLOWER, 2)
						.add(Blocks.f_50114_, 1)
						.build()));
	}

	@Override
	protected void placed(Registrar reg) {
		// The extra trees spell out their own chain: roughly one chunk in five, a random spot
		// within it, water depth 0 so none start under water, then the biome check. Unlike the
		// barrens lake, there is no structure avoidance.
		reg.placed(SANCTUARY_TREES_PF, reg.feature(TreeFeatures.f_271469_), RarityFilter.m_191900_(5),
				InSquarePlacement.m_191715_(), SurfaceWaterDepthFilter.m_191950_(0), PlacementUtils.f_195354_, BiomeFilter.m_191561_());
		// Three cover attempts per chunk.
		reg.cover(SANCTUARY_FLOWERS_PF, reg.feature(SANCTUARY_FLOWERS), CountPlacement.m_191628_(3));
	}
}
