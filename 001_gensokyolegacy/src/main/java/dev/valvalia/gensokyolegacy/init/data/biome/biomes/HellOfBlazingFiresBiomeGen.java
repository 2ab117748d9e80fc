/*
 * Declares the datagen entries for the hell_of_blazing_fires biome. configured() registers two
 * palette-based configured features, fire vents and ash patches. placed() turns them into deposits
 * and also places a vanilla nether configured feature as the local lava spring. build() layers
 * these with vanilla nether placements and the shared base-class lists.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.features.NetherFeatures;
import net.minecraft.data.worldgen.placement.NetherPlacements;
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

public class HellOfBlazingFiresBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("hell_of_blazing_fires");
	/**
	 * Three vanilla nether placements used as surface structures, and below, one vanilla placement
	 * added to the springs.
	 */
	private static final List<ResourceKey<PlacedFeature>> BASALT_COLUMNS = List.of(NetherPlacements.f_195279_, NetherPlacements.f_195280_, NetherPlacements.f_195281_);
	private static final List<ResourceKey<PlacedFeature>> DELTA_LAVA = List.of(NetherPlacements.f_195293_);
	private static final ResourceKey<PlacedFeature> BLAZING_HELL_LAVA_PF = pf("blazing_hell_lava_spring");
	private static final List<ResourceKey<PlacedFeature>> BLAZING_HELL_LAVA =
			List.of(BLAZING_HELL_LAVA_PF);
	private static final ResourceKey<ConfiguredFeature<?, ?>> FIRE_VENT = cf("fire_vent");
	private static final ResourceKey<PlacedFeature> FIRE_VENT_PF = pf("fire_vent");
	private static final ResourceKey<ConfiguredFeature<?, ?>> ASH_PATCH = cf("ash_patch");
	private static final ResourceKey<PlacedFeature> ASH_PATCH_PF = pf("ash_patch");

	public HellOfBlazingFiresBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Underground joins NETHER_COMMON, two vanilla nether placements and both local deposits.
		// Springs join the shared SPRINGS, DELTA_LAVA and the local lava spring. The spawn builder
		// is left empty.
		return biome(true, 1.5F, 0.0F,
				0xC2410A, 0x8C2F0E,
				0x6B4030, 0x5A3528,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.surfaceStructures(BASALT_COLUMNS)
						.ores(OVERWORLD_ORES)
						.underground(join(NETHER_COMMON, List.of(
								NetherPlacements.f_195282_,
								NetherPlacements.f_195283_), List.of(FIRE_VENT_PF, ASH_PATCH_PF)
						))
						.springs(join(SPRINGS, DELTA_LAVA, BLAZING_HELL_LAVA)));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// The fire vent weights total 8 (3/8, 2/8, 2/8, 1/8) and the first argument is 16. The ash
		// patch below uses 24 and three blocks weighted 3:2:1 out of 6.
		FeatureUtils.m_254977_(ctx, FIRE_VENT, Feature.f_65763_, onStone(16, new Palette()
				.add(Blocks.f_50450_, 3)
				.add(Blocks.f_50730_, 2)
				.add(Blocks.f_50137_, 2)
				.add(Blocks.f_49994_, 1).build()
		));
		FeatureUtils.m_254977_(ctx, ASH_PATCH, Feature.f_65763_, onStone(24, new Palette()
				.add(Blocks.f_50136_, 3)
				.add(Blocks.f_50730_, 2)
				.add(Blocks.f_49994_, 1).build()
		));
	}

	@Override
	protected void placed(Registrar reg) {
		// Fire vents get on average one attempt in every four chunks, while ash patches get a
		// fixed 5 attempts per chunk.
		reg.deposit(FIRE_VENT_PF, reg.feature(FIRE_VENT), RarityFilter.m_191900_(4));
		reg.deposit(ASH_PATCH_PF, reg.feature(ASH_PATCH), CountPlacement.m_191628_(5));
		// The lava spring is 6 attempts per chunk, each spread to a random column. The height is
		// set by the shared PlacementUtils modifier f_195360_, then filtered by biome.
		reg.placed(BLAZING_HELL_LAVA_PF, reg.feature(NetherFeatures.f_195048_), CountPlacement.m_191628_(6),
				InSquarePlacement.m_191715_(), PlacementUtils.f_195360_, BiomeFilter.m_191561_());
	}
}
