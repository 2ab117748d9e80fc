/*
 * Builds the "youkai_mountain_summit" biome, three configured features for its surface (a soil
 * disk and two palette covers) and one noise parameter set. configured registers the three
 * features, placed wraps them and a vanilla tree feature as four placed keys, and build lists
 * those four after a single cave placement. noise registers SUMMIT_SURFACE, the one key here
 * exposed as public. Each placed key in build needs its registration in placed, and each cf key in
 * placed needs it in configured.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public class YoukaiMountainSummitBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("youkai_mountain_summit");

	/**
	 * Noise key registered by noise below under the mod's own namespace.
	 */
	public static final ResourceKey<NormalNoise.NoiseParameters> SUMMIT_SURFACE = ResourceKey.m_135785_(
			Registries.f_256865_, GensokyoLegacy.loc("summit_surface"));

	private static final ResourceKey<ConfiguredFeature<?, ?>> SUMMIT_SOIL_DISK = cf("summit_soil_disk");
	private static final ResourceKey<PlacedFeature> SUMMIT_SOIL_PF = pf("summit_soil");

	private static final ResourceKey<ConfiguredFeature<?, ?>> SUMMIT_MOSS = cf("summit_moss");
	private static final ResourceKey<PlacedFeature> SUMMIT_MOSS_PF = pf("summit_moss");

	private static final ResourceKey<ConfiguredFeature<?, ?>> SUMMIT_SCREE = cf("summit_scree");
	private static final ResourceKey<PlacedFeature> SUMMIT_SCREE_PF = pf("summit_scree");

	/**
	 * No configured key pairs with it, since placed points it at a vanilla tree feature.
	 */
	private static final ResourceKey<PlacedFeature> SUMMIT_TREES_PF = pf("summit_trees");

	public YoukaiMountainSummitBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		return biome(true, 0.4f, 0.3f, 0x3F6F7D, 0xA8B4C4, 0x8A9A72, 0x7A8A64, new MobSpawnSettings.Builder(),
				layers(ctx).lakes(LAVA_LAKES).ores(join(OVERWORLD_ORES, OVERWORLD_DISKS, EMERALD)).underground(INFESTED)
						.springs(SPRINGS).vegetation(
								join(List.of(CavePlacements.f_195243_),
										List.of(SUMMIT_SOIL_PF, SUMMIT_MOSS_PF, SUMMIT_SCREE_PF, SUMMIT_TREES_PF))
						).topLayer(FREEZE_TOP_LAYER)
		);
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// Two blocks weighted 3 and 2, five in total, laid with the onStone helper at 20.
		FeatureUtils.m_254977_(ctx, SUMMIT_MOSS, Feature.f_65763_, onStone(20,
				new Palette().add(Blocks.f_152543_, 3).add(Blocks.f_152475_, 2).build()));
		// Weights 3, 2, 1 and 1 total seven, so the first block holds three sevenths.
		FeatureUtils.m_254977_(ctx, SUMMIT_SCREE, Feature.f_65763_, onStone(18,
				new Palette().add(Blocks.f_49994_, 3).add(Blocks.f_50334_, 2).add(Blocks.f_50228_, 1)
						.add(Blocks.f_50652_, 1).build()));
		// The disk puts one block state, replaces only blocks matching the tag predicate, and
		// draws its radius evenly from 2 to 4 inclusive; a half height of 0 keeps it to a single
		// layer.
		FeatureUtils.m_254977_(ctx, SUMMIT_SOIL_DISK, Feature.f_65781_,
				new DiskConfiguration(RuleBasedBlockStateProvider.m_225936_(Blocks.f_50440_),
						BlockPredicate.m_204677_(BlockTags.f_13061_), UniformInt.m_146622_(2, 4), 0));
	}

	@Override
	protected void placed(Registrar reg) {
		// Soil disks run 2 times, moss and scree 4 times each per run.
		reg.cover(SUMMIT_SOIL_PF, reg.feature(SUMMIT_SOIL_DISK), CountPlacement.m_191628_(2));
		reg.cover(SUMMIT_MOSS_PF, reg.feature(SUMMIT_MOSS), CountPlacement.m_191628_(4));
		reg.cover(SUMMIT_SCREE_PF, reg.feature(SUMMIT_SCREE), CountPlacement.m_191628_(4));
		// A RarityFilter of 16 lets trees through with a chance of 1 in 16, leaving the summit
		// nearly bare.
		reg.cover(SUMMIT_TREES_PF, reg.feature(TreeFeatures.f_195128_), RarityFilter.m_191900_(16));
	}

	@Override
	protected void noise(BootstapContext<NormalNoise.NoiseParameters> ctx) {
		// First octave -5 with amplitudes 1.0 and 1.0, giving two equal octaves, -5 and -4.
		ctx.m_255272_(SUMMIT_SURFACE, new NormalNoise.NoiseParameters(-5, 1.0,
				new double[]{1.0}));
	}

}
