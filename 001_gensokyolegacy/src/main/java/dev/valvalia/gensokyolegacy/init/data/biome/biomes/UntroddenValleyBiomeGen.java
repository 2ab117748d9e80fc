/*
 * Builds the "untrodden_valley" biome around a mixed tree feature. configured registers that mix
 * under VALLEY_TREES, placed wraps it as VALLEY_TREES_PF at a fixed count, and build lists that
 * key after the TAIGA_FLOOR entries, followed by a vanilla placement and two shared Gensokyo
 * features. The tree mix draws on the shared maple trees and two vanilla tree features.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class UntroddenValleyBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("untrodden_valley");

	private static final ResourceKey<ConfiguredFeature<?, ?>> VALLEY_TREES = cf("valley_mixed_trees");
	private static final ResourceKey<PlacedFeature> VALLEY_TREES_PF = pf("valley_mixed_trees");

	public UntroddenValleyBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		return biome(true, 0.5f, 0.8f, 0x3C6F7D, 0x7D8F9C, 0x6B8560, 0x5D7854, new MobSpawnSettings.Builder(),
				layers(ctx).lakes(LAVA_LAKES).ores(join(OVERWORLD_ORES, OVERWORLD_DISKS)).springs(SPRINGS).vegetation(
						join(TAIGA_FLOOR, List.of(VALLEY_TREES_PF, VegetationPlacements.f_195464_, GensokyoBiomeFeatures.STONES_PF,
								GensokyoBiomeFeatures.MAPLE_FALLEN_LEAVES_PF))).topLayer(FREEZE_TOP_LAYER)
		);
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// The lookup is typed for configured features, so both the mod's MAPLE_TREES key and the
		// vanilla tree keys resolve through it to holders.
		HolderGetter<ConfiguredFeature<?, ?>> trees = ctx.m_255420_(Registries.f_256911_);
		// RandomFeatureConfiguration tries its entries in order and takes the first whose chance
		// succeeds, else the default. The maple entry wins 50% of the time, the second 0.5 of the
		// remaining half gives 25%, and the default takes the last 25%, so swapping the two
		// entries changes the mix even though both are 0.5.
		FeatureUtils.m_254977_(ctx, VALLEY_TREES, Feature.f_65754_,
				new RandomFeatureConfiguration(
						List.of(
								new WeightedPlacedFeature(PlacementUtils.m_206506_(
										trees.m_255043_(GensokyoBiomeFeatures.MAPLE_TREES)), 0.5f),
								new WeightedPlacedFeature(PlacementUtils.m_206506_(
										trees.m_255043_(TreeFeatures.f_195123_)), 0.50F)
						), PlacementUtils.m_206506_(trees.m_255043_(TreeFeatures.f_195125_))
				)
		);
	}

	@Override
	protected void placed(Registrar reg) {
		// Ten attempts per run, each picking one tree from the weighted mix above.
		reg.trees(VALLEY_TREES_PF, reg.feature(VALLEY_TREES), CountPlacement.m_191628_(10));
	}

}
