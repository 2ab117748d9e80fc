/*
 * Builds lake biome data whose vegetation joins eight vanilla placements with three of its own: a
 * clay patch, cattails from GensokyoBiomeFeatures and lily pads. Only LAKE_CLAY is configured
 * here. LILY_PADS_PF is built in placed() from the shared GensokyoBiomeFeatures.LILIES configured
 * feature. Both custom placements must be registered in placed() for the keys in build() to
 * resolve.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.AquaticPlacements;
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
import net.minecraft.world.level.levelgen.placement.RarityFilter;

/**
 * 霧の湖 — the Misty Lake, with clay shallows, cattails and lily pads.
 */
public class MistyLakeBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("misty_lake");

	private static final ResourceKey<ConfiguredFeature<?, ?>> LAKE_CLAY = cf("lake_clay");
	private static final ResourceKey<PlacedFeature> LAKE_CLAY_PF = pf("lake_clay");
	/**
	 * This key is placed only; placed() pairs it with GensokyoBiomeFeatures.LILIES rather than
	 * with a configured feature from this class.
	 */
	private static final ResourceKey<PlacedFeature> LILY_PADS_PF = pf("misty_lake_lily_pads");

	public MistyLakeBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// The vanilla list and this biome's three keys are merged by join. The custom clay,
		// cattails and lily pads are the second list passed to join.
		return biome(true, 0.3f, 0.9f, 0x3A7F8C, 0x86B4C8, 0x6F9C74, 0x5F8A66,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS))
						.springs(SPRINGS)
						.vegetation(join(List.of(
								CavePlacements.f_195243_,
								VegetationPlacements.f_195415_,
								VegetationPlacements.f_195453_,
								VegetationPlacements.f_195406_,
								VegetationPlacements.f_195407_,
								VegetationPlacements.f_195403_,
								VegetationPlacements.f_195450_,
								AquaticPlacements.f_195221_
						), List.of(LAKE_CLAY_PF, GensokyoBiomeFeatures.LAKE_CATTAILS_PF, LILY_PADS_PF)))
						.topLayer(FREEZE_TOP_LAYER));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// Unlike onDirt, onGround receives an explicit block list after the palette. Four blocks
		// are listed, two of which also appear in the palette. Palette weights 3, 2 and 1 total 6,
		// so the first block makes up half the picks.
		FeatureUtils.m_254977_(ctx, LAKE_CLAY, Feature.f_65763_, onGround(14, new Palette()
				.add(Blocks.f_50129_, 3)
				.add(Blocks.f_49994_, 2)
				.add(Blocks.f_220864_, 1)
				.build(), Blocks.f_49992_, Blocks.f_49994_, Blocks.f_50129_, Blocks.f_50493_));
	}

	@Override
	protected void placed(Registrar reg) {
		// Clay runs twice through CountPlacement, while lily pads pass RarityFilter on average
		// once in 3 tries.
		reg.cover(LAKE_CLAY_PF, reg.feature(LAKE_CLAY), CountPlacement.m_191628_(2));
		reg.cover(LILY_PADS_PF, reg.feature(GensokyoBiomeFeatures.LILIES), RarityFilter.m_191900_(3));
	}

}
