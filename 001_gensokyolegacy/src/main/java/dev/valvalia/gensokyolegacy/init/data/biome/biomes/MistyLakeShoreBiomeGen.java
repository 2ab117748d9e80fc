/*
 * Builds shore biome data that reuses part of the lake. Its reeds placement is built from
 * GensokyoBiomeFeatures.LAKE_CATTAILS, the same configured feature the lake's cattails use, but
 * with its own count. configured() registers the sand and flower patches and placed() registers
 * three placements. build() lists these with GensokyoBiomeFeatures.STONES_PF after seven vanilla
 * vegetation placements.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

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

/**
 * 霧の湖・湖畔 — the shore around the Misty Lake: sand patches, stones,
 * bracken and flowers, with the lake's cattails along the edge.
 */
public class MistyLakeShoreBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("misty_lake_shore");

	private static final ResourceKey<ConfiguredFeature<?, ?>> SHORE_SAND = cf("shore_sand");
	private static final ResourceKey<PlacedFeature> SHORE_SAND_PF = pf("shore_sand");

	/**
	 * This key is placed only and has no configured counterpart in this class; placed() points it
	 * at the shared cattail configured feature.
	 */
	private static final ResourceKey<PlacedFeature> SHORE_REEDS_PF = pf("shore_reeds");

	private static final ResourceKey<ConfiguredFeature<?, ?>> SHORE_FLOWERS = cf("shore_flowers");
	private static final ResourceKey<PlacedFeature> SHORE_FLOWERS_PF = pf("shore_flowers");

	public MistyLakeShoreBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// The vanilla vegetation list is the lake's list without its final aquatic placement. The
		// custom list adds stones, sand, reeds and flowers.
		return biome(true, 0.4f, 0.7f, 0x3A7F8C, 0x9CC0CC, 0x7DA863, 0x6C965A,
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
								VegetationPlacements.f_195450_
						), List.of(GensokyoBiomeFeatures.STONES_PF, SHORE_SAND_PF, SHORE_REEDS_PF, SHORE_FLOWERS_PF)))
						.topLayer(FREEZE_TOP_LAYER));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// onGround is given five blocks after the palette, two of which also appear in it. Palette
		// weights 3, 2, 2 and 1 total 8, so the first block takes about 3 picks in 8.
		FeatureUtils.m_254977_(ctx, SHORE_SAND, Feature.f_65763_, onGround(18, new Palette()
				.add(Blocks.f_49992_, 3)
				.add(Blocks.f_49994_, 2)
				.add(Blocks.f_220864_, 2)
				.add(Blocks.f_50546_, 1)
				.build(), Blocks.f_49992_, Blocks.f_49994_, Blocks.f_50493_, Blocks.f_50440_, Blocks.f_50129_));
		// This mixes the mod's BRACKEN block with four vanilla blocks. The weights 3, 2, 2, 2 and
		// 2 total 11, so bracken is picked about 3 times in 11.
		FeatureUtils.m_254977_(ctx, SHORE_FLOWERS, Feature.f_65763_, onDirt(24, new Palette()
				.add(GLNaturalBlocks.BRACKEN, 3)
				.add(Blocks.f_50035_, 2)
				.add(Blocks.f_50071_, 2)
				.add(Blocks.f_50120_, 2)
				.add(Blocks.f_50034_, 2)
				.build()));
	}

	@Override
	protected void placed(Registrar reg) {
		reg.cover(SHORE_SAND_PF, reg.feature(SHORE_SAND), CountPlacement.m_191628_(4));
		// Because the reeds reuse LAKE_CATTAILS, changing that configured feature changes the
		// cattails in both this shore and the lake. This placement's own count is 3.
		reg.cover(SHORE_REEDS_PF, reg.feature(GensokyoBiomeFeatures.LAKE_CATTAILS), CountPlacement.m_191628_(3));
		reg.cover(SHORE_FLOWERS_PF, reg.feature(SHORE_FLOWERS), CountPlacement.m_191628_(3));
	}

}
