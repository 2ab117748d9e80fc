/*
 * Builds a forest biome without the layers builder. build starts from raw(ctx) with default ores
 * and appends four vegetal decoration placements: two vanilla ones, the cherry trees and the
 * cherry litter. configured registers only the litter. The trees reuse the key of the PINK_CHERRY
 * tree type, and placed binds both placed keys that build references.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.content.worldgen.feature.TreeFeatures;
import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class SakuraForestBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("sakura_forest");

	private static final ResourceKey<ConfiguredFeature<?, ?>> CHERRY_LITTER = cf("cherry_litter");
	private static final ResourceKey<PlacedFeature> CHERRY_TREES_PF = pf("cherry_trees");
	private static final ResourceKey<PlacedFeature> CHERRY_LITTER_PF = pf("cherry_litter");

	public SakuraForestBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Each call appends to the VEGETAL_DECORATION step, so the two vanilla placements come
		// before the cherry trees and the litter comes last.
		var builder = addDefaultOres(raw(ctx))
				.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.f_195451_)
				.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, VegetationPlacements.f_271183_)
				.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, CHERRY_TREES_PF)
				.m_255155_(GenerationStep.Decoration.VEGETAL_DECORATION, CHERRY_LITTER_PF);
		return biome(true, 0.5f, 0.8f, 0xC0D8FF, 0xB6DB61, 0xB6DB61,
				new MobSpawnSettings.Builder(),
				builder, null);
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		FeatureUtils.m_254977_(ctx, CHERRY_LITTER, Feature.f_65763_,
				fallenLeaves(40, 6, GLNaturalBlocks.PINK_CHERRY_FALLEN_LEAVES));
	}

	@Override
	protected void placed(Registrar reg) {
		// Fifteen tree attempts per chunk is the densest tree count among these biomes; the
		// Myouren barrens use two and the sanctuary about one chunk in five.
		reg.trees(CHERRY_TREES_PF, reg.feature(TreeFeatures.TreeType.PINK_CHERRY.cfKey), CountPlacement.m_191628_(15));
		// Litter gets two attempts per chunk through the litter helper, separate from the tree
		// placement.
		reg.litter(CHERRY_LITTER_PF, reg.feature(CHERRY_LITTER), CountPlacement.m_191628_(2));
	}
}
