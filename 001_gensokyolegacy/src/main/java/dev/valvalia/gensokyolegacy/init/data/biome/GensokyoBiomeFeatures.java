/*
 * Defines world-generation features that several biomes share, in two passes: configured()
 * registers each block setup under a configured-feature key, and placed() pairs the keys that
 * biomes scatter with placed-feature keys through the Registrar. The placed pass looks its
 * features up by the configured keys, so both passes must cover the same keys. Lilies and maple
 * trees get no placed key here. The maple configured key comes from the tree type and is
 * registered with the other trees, not in configured().
 */
package dev.valvalia.gensokyolegacy.init.data.biome;

import dev.valvalia.gensokyolegacy.content.worldgen.feature.TreeFeatures;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Features several biomes share: lily pads, lakeside reeds, maple trees and their litter, stones
 * and foothill moss.
 */
public class GensokyoBiomeFeatures {

	public static final ResourceKey<ConfiguredFeature<?, ?>> LILIES = AbstractBiomeGen.cf("lilies");
	public static final ResourceKey<ConfiguredFeature<?, ?>> LAKE_CATTAILS = AbstractBiomeGen.cf("lake_cattails");
	public static final ResourceKey<ConfiguredFeature<?, ?>> MAPLE_TREES = TreeFeatures.TreeType.MAPLE.cfKey;
	public static final ResourceKey<ConfiguredFeature<?, ?>> STONES = AbstractBiomeGen.cf("stones");
	/**
	 * Private because biomes reach the moss and the maple litter only through their placed keys
	 * below.
	 */
	private static final ResourceKey<ConfiguredFeature<?, ?>> FOOTHILL_MOSS = AbstractBiomeGen.cf("foothill_moss");
	private static final ResourceKey<ConfiguredFeature<?, ?>> MAPLE_FALLEN_LEAVES = AbstractBiomeGen.cf("maple_fallen_leaves");

	public static final ResourceKey<PlacedFeature> STONES_PF = AbstractBiomeGen.pf("stones");
	public static final ResourceKey<PlacedFeature> FOOTHILL_MOSS_PF = AbstractBiomeGen.pf("foothill_moss");
	public static final ResourceKey<PlacedFeature> MAPLE_FALLEN_LEAVES_PF = AbstractBiomeGen.pf("maple_fallen_leaves");
	public static final ResourceKey<PlacedFeature> LAKE_CATTAILS_PF = AbstractBiomeGen.pf("lake_cattails");

	/** Lily pads, the large ones rarer; they float on the water they are placed on. */
	public static BlockStateProvider lilies() {
		// Weights 3 and 1, so if the palette picks by weight, about one lily in four is the large
		// one.
		return new AbstractBiomeGen.Palette()
				.add(GLNaturalBlocks.WATER_LILY, 3)
				.add(GLNaturalBlocks.LARGE_WATER_LILY, 1)
				.build();
	}

	/** MAPLE_TREES is the maple tree type, registered with the other trees. */
	public static void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		FeatureUtils.m_254977_(ctx, LILIES, Feature.f_65763_, FeatureUtils.m_206470_(10,
				PlacementUtils.m_206498_(Feature.f_65741_, new SimpleBlockConfiguration(lilies()), BlockPredicate.f_190393_)));
		// Cattails are the only feature here given two numbers by onDirt, 16 and 4.
		FeatureUtils.m_254977_(ctx, LAKE_CATTAILS, Feature.f_65763_, AbstractBiomeGen.onDirt(16, 4, BlockStateProvider.m_191382_(Blocks.f_50034_)));
		FeatureUtils.m_254977_(ctx, STONES, Feature.f_65763_, AbstractBiomeGen.onDirt(6, BlockStateProvider.m_191382_(Blocks.f_50069_)));
		FeatureUtils.m_254977_(ctx, FOOTHILL_MOSS, Feature.f_65763_, AbstractBiomeGen.onDirt(12, BlockStateProvider.m_191382_(Blocks.f_152543_)));
		FeatureUtils.m_254977_(ctx, MAPLE_FALLEN_LEAVES, Feature.f_65763_, AbstractBiomeGen.fallenLeaves(40, 6,
				GLNaturalBlocks.ORANGE_MAPLE_FALLEN_LEAVES, GLNaturalBlocks.RED_MAPLE_FALLEN_LEAVES, GLNaturalBlocks.YELLOW_MAPLE_FALLEN_LEAVES));
	}

	/**
	 * Only four features get placed keys. Cover and litter are the two placement styles the
	 * Registrar offers, and only the maple litter uses litter.
	 */
	public static void placed(AbstractBiomeGen.Registrar reg) {
		// The counts passed to CountPlacement rise from 1 for stones to 3 for cattails; a larger
		// count gives more placement attempts each time the placed feature runs.
		reg.cover(STONES_PF, reg.feature(STONES), CountPlacement.m_191628_(1));
		reg.cover(FOOTHILL_MOSS_PF, reg.feature(FOOTHILL_MOSS), CountPlacement.m_191628_(2));
		reg.litter(MAPLE_FALLEN_LEAVES_PF, reg.feature(MAPLE_FALLEN_LEAVES), CountPlacement.m_191628_(2));
		reg.cover(LAKE_CATTAILS_PF, reg.feature(LAKE_CATTAILS), CountPlacement.m_191628_(3));
	}

}
