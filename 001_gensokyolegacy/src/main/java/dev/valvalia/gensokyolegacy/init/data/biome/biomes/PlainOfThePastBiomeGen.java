/*
 * Registers a biome that takes the shared plains ground vegetation and adds one flower scatter.
 * configured defines that scatter as a five-block weighted palette, and placed binds it under the
 * key that build appends to the vegetation list.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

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

/**
 * A plains biome with an extra scatter of flowers.
 */
public class PlainOfThePastBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("plain_of_the_past");

	private static final ResourceKey<ConfiguredFeature<?, ?>> VILLAGE_FLOWERS = cf("village_flowers");
	private static final ResourceKey<PlacedFeature> VILLAGE_FLOWERS_PF = pf("village_flowers");

	public PlainOfThePastBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Lakes, ores and springs are the shared lists with nothing added. Vegetation joins
		// PLAINS_GROUND with this biome's flower placement.
		return biome(true, 0.8f, 0.5f, 0x4F8F7A, 0x8FB7D6,
				0x7DB356, 0x6F9C4A,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS))
						.springs(SPRINGS)
						.vegetation(join(PLAINS_GROUND, List.of(VILLAGE_FLOWERS_PF)))
						.topLayer(FREEZE_TOP_LAYER));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// Weights sum to 12, so each weight-3 flower is a quarter of picks and each weight-2
		// flower a sixth.
		FeatureUtils.m_254977_(ctx, VILLAGE_FLOWERS, Feature.f_65763_, onDirt(32,
				new Palette()
						.add(Blocks.f_50121_, 3)
						.add(Blocks.f_50112_, 3)
						.add(Blocks.f_50114_, 2)
						.add(Blocks.f_50111_, 2)
						.add(Blocks.f_50118_, 2)
						.build()));
	}

	@Override
	protected void placed(Registrar reg) {
		// Four count attempts per chunk, registered under the same placed key that build lists.
		reg.cover(VILLAGE_FLOWERS_PF, reg.feature(VILLAGE_FLOWERS), CountPlacement.m_191628_(4));
	}
}
