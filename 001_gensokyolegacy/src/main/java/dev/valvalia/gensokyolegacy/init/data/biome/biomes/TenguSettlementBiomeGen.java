/*
 * Builds the "tengu_settlement" biome together with the two placed features it owns: a path cover
 * drawn from a weighted block palette, and a maple tree placement over the shared MAPLE_TREES
 * feature. configured registers the path feature under SETTLEMENT_PATHS, placed looks that key up
 * again through the registrar to make SETTLEMENT_PATHS_PF, and build lists both placed keys in the
 * vegetation step. A key renamed in one of those three places and not in the others leaves a
 * reference with nothing registered behind it.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class TenguSettlementBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("tengu_settlement");

	/**
	 * Configured-feature key, paired with the placed key of the same name below.
	 */
	private static final ResourceKey<ConfiguredFeature<?, ?>> SETTLEMENT_PATHS = cf("settlement_paths");
	private static final ResourceKey<PlacedFeature> SETTLEMENT_PATHS_PF = pf("settlement_paths");
	/**
	 * Its own placed name, so this placement of MAPLE_TREES does not collide with the foothills
	 * one.
	 */
	private static final ResourceKey<PlacedFeature> MAPLE_TREES_PF = pf("settlement_maple_trees");

	public TenguSettlementBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		return biome(true, 0.4f, 0.5f, 0x46707D, 0x93A6B8, 0x7A9464, 0x6B8456, new MobSpawnSettings.Builder(),
				layers(ctx).lakes(LAVA_LAKES).ores(join(OVERWORLD_ORES, OVERWORLD_DISKS)).springs(SPRINGS).vegetation(
								join(FOREST_FLOOR, List.of(MAPLE_TREES_PF, SETTLEMENT_PATHS_PF, GensokyoBiomeFeatures.FOOTHILL_MOSS_PF,
										GensokyoBiomeFeatures.MAPLE_FALLEN_LEAVES_PF)))
						.topLayer(FREEZE_TOP_LAYER)
		);
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// The palette weights are 3, 3, 2 and 1, nine in total, so each of the first two blocks
		// holds a third of the weight.
		FeatureUtils.m_254977_(ctx, SETTLEMENT_PATHS, Feature.f_65763_, onDirt(14,
				new Palette().add(Blocks.f_49994_, 3).add(Blocks.f_50546_, 3).add(Blocks.f_50652_, 2)
						.add(Blocks.f_50079_, 1).build()));
	}

	@Override
	protected void placed(Registrar reg) {
		// A fixed count of 6 placement attempts each time this feature is run.
		reg.trees(MAPLE_TREES_PF, reg.feature(GensokyoBiomeFeatures.MAPLE_TREES), CountPlacement.m_191628_(6));
		// The RarityFilter of 4 lets a run through with a chance of 1 in 4, so paths are far
		// sparser than trees.
		reg.cover(SETTLEMENT_PATHS_PF, reg.feature(SETTLEMENT_PATHS), RarityFilter.m_191900_(4));
	}

}
