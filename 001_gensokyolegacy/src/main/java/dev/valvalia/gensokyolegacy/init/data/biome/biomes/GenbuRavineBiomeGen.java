/*
 * Declares the datagen entries for the genbu_ravine biome, which is built mostly from custom
 * features. configured() registers six configured features. placed() turns them, along with two
 * shared GensokyoBiomeFeatures entries and a vanilla spring feature, into the local _PF placed
 * features. build() then places these keys into the ore, spring and vegetation layers next to many
 * vanilla placements. The basalt pool's plant mix looks up the LILIES and a vanilla cave
 * configured feature from the registry, so those must be registered in the same data run.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.content.worldgen.feature.dripleaf.DripleafScatterConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.ravine.RavineCaveConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.stair.StairPoolConfig;
import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.CaveFeatures;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.features.MiscOverworldFeatures;
import net.minecraft.data.worldgen.placement.AquaticPlacements;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.data.worldgen.placement.MiscOverworldPlacements;
import net.minecraft.data.worldgen.placement.OrePlacements;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.WeightedPlacedFeature;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.VegetationPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class GenbuRavineBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("genbu_ravine");

	private static final ResourceKey<ConfiguredFeature<?, ?>> RAVINE_MUD_DISK = cf("ravine_mud_disk");
	private static final ResourceKey<PlacedFeature> RAVINE_MUD_PF = pf("ravine_mud");
	private static final ResourceKey<ConfiguredFeature<?, ?>> RAVINE_MOSS = cf("ravine_moss");
	private static final ResourceKey<PlacedFeature> RAVINE_MOSS_PF = pf("ravine_moss");
	/**
	 * Has no local configured feature: placed() builds it from a vanilla MiscOverworldFeatures
	 * configured feature.
	 */
	private static final ResourceKey<PlacedFeature> RAVINE_SPRING_WATER_PF = pf("ravine_spring_water");

	private static final ResourceKey<ConfiguredFeature<?, ?>> RAVINE_CAVE = cf("ravine_cave");
	private static final ResourceKey<PlacedFeature> RAVINE_CAVE_PF = pf("ravine_cave");
	private static final ResourceKey<ConfiguredFeature<?, ?>> RAVINE_BASALT_POOL = cf("ravine_basalt_pool");
	private static final ResourceKey<PlacedFeature> RAVINE_BASALT_PF = pf("ravine_basalt");
	/**
	 * Like RAVINE_LILIES_PF, this placed key reuses a configured feature from
	 * GensokyoBiomeFeatures, not one defined here.
	 */
	private static final ResourceKey<PlacedFeature> RAVINE_STONES_PF = pf("ravine_stones");
	private static final ResourceKey<ConfiguredFeature<?, ?>> RAVINE_STAIR_POOL = cf("ravine_stair_pool");
	private static final ResourceKey<PlacedFeature> RAVINE_STAIR_POOL_PF = pf("ravine_stair_pool");
	private static final ResourceKey<ConfiguredFeature<?, ?>> RAVINE_DRIPLEAF = cf("ravine_dripleaf");
	private static final ResourceKey<PlacedFeature> RAVINE_DRIPLEAF_PF = pf("ravine_dripleaf");
	private static final ResourceKey<PlacedFeature> RAVINE_LILIES_PF = pf("ravine_lilies");

	/**
	 * Two vanilla cave placements that build() puts in the structures layer.
	 */
	private static final List<ResourceKey<PlacedFeature>> FOSSILS = List.of(
			CavePlacements.f_195237_, CavePlacements.f_195238_);

	private static final List<ResourceKey<PlacedFeature>> RAVINE_SPRINGS =
			List.of(RAVINE_SPRING_WATER_PF);

	public GenbuRavineBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Lakes reuse LAVA_LAKES, and ores extend OVERWORLD_ORES with two vanilla placements and
		// the mud disk. Springs hold only the local water spring, in place of the shared SPRINGS
		// list. In the vegetation list the custom features come first, led by the ravine cave;
		// Minecraft runs the features of one step in list order. A feature shared with other
		// biomes must keep the same relative order in each. FREEZE_TOP_LAYER fills the top layer.
		return biome(true, 0.35F, 0.9F,
				0x39604F, 0x5F7A6A,
				0x5A7A5C, 0x4E6E52,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.structures(FOSSILS)
						.ores(join(OVERWORLD_ORES,
								List.of(OrePlacements.f_195314_,
										MiscOverworldPlacements.f_195268_,
										RAVINE_MUD_PF)))
						.springs(RAVINE_SPRINGS)
						.vegetation(List.of(
								RAVINE_CAVE_PF,
								RAVINE_BASALT_PF,
								RAVINE_STAIR_POOL_PF,
								RAVINE_DRIPLEAF_PF,
								RAVINE_MOSS_PF,
								RAVINE_STONES_PF,
								CavePlacements.f_195243_,
								VegetationPlacements.f_195432_,
								VegetationPlacements.f_195417_,
								VegetationPlacements.f_195455_,
								VegetationPlacements.f_195461_,
								RAVINE_LILIES_PF,
								VegetationPlacements.f_195412_,
								VegetationPlacements.f_195413_,
								VegetationPlacements.f_195406_,
								VegetationPlacements.f_195407_,
								VegetationPlacements.f_195400_,
								VegetationPlacements.f_195450_,
								AquaticPlacements.f_195222_,
								CavePlacements.f_195248_,
								CavePlacements.f_195245_,
								CavePlacements.f_195246_,
								CavePlacements.f_195244_,
								CavePlacements.f_195249_,
								CavePlacements.f_195250_
						))
						.topLayer(FREEZE_TOP_LAYER));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// The disk replaces only blocks matching the two-block predicate, with a radius of 2 to 4
		// and half-height 1. For example, a roll of 3 covers a circle about 7 blocks across and 3
		// layers deep (y-1 to y+1).
		FeatureUtils.m_254977_(ctx, RAVINE_MUD_DISK, Feature.f_65781_, new DiskConfiguration(
				RuleBasedBlockStateProvider.m_225936_(Blocks.f_220864_),
				BlockPredicate.m_224780_(Blocks.f_50440_, Blocks.f_50493_),
				UniformInt.m_146622_(2, 4), 1));
		// The palette weights total 9, so the first block takes 3/9 of the picks and each of the
		// other three takes 2/9.
		FeatureUtils.m_254977_(ctx, RAVINE_MOSS, Feature.f_65763_, onDirt(20, 5, new Palette()
				.add(Blocks.f_152543_, 3)
				.add(Blocks.f_50360_, 2)
				.add(GLNaturalBlocks.BRACKEN, 2)
				.add(Blocks.f_50035_, 2).build()
		));
		// A lookup into the configured-feature registry, so the pool can refer to existing
		// features by holder instead of defining them again.
		var features = ctx.m_255420_(Registries.f_256911_);
		var dripleaf = PlacementUtils.m_206506_(features.m_255043_(CaveFeatures.f_194952_));
		// RandomFeatureConfiguration tries its weighted entries in order and falls back to the
		// default. Here lilies are picked with chance 0.5 and the dripleaf holder otherwise, so
		// each fills about half of the planted spots.
		var plants = new RandomFeatureConfiguration(List.of(
				new WeightedPlacedFeature(
						PlacementUtils.m_206506_(features.m_255043_(GensokyoBiomeFeatures.LILIES)), 0.5f)
		), dripleaf);
		// The plant mix is wrapped in Feature.f_65754_ as an inline placed feature with no
		// modifiers. The arguments 5 and 0.1f set the patch's vertical range and vegetation
		// chance, so about one in ten patch surface blocks gets a plant.
		FeatureUtils.m_254977_(ctx, RAVINE_BASALT_POOL, GLWorldGen.MUD_WATERLOGGED_VEGETATION_PATCH.get(),
				basaltPlate(PlacementUtils.m_206502_(Feature.f_65754_, plants), 5, 0.1f));
		// The stair pool, dripleaf scatter and ravine cave all reuse the f_50137_ state that
		// basaltPlate lays as ground. Their numeric arguments are read by those custom features.
		FeatureUtils.m_254977_(ctx, RAVINE_STAIR_POOL, GLWorldGen.STAIR_POOL.get(),
				new StairPoolConfig(Blocks.f_50137_.m_49966_(), Blocks.f_49990_.m_49966_(), 7, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES));
		FeatureUtils.m_254977_(ctx, RAVINE_DRIPLEAF, GLWorldGen.DRIPLEAF_SCATTER.get(),
				new DripleafScatterConfig(Blocks.f_50137_.m_49966_(), Blocks.f_220864_.m_49966_()));
		FeatureUtils.m_254977_(ctx, RAVINE_CAVE, GLWorldGen.RAVINE_CAVE.get(),
				new RavineCaveConfig(5, 7, 8, 5, Blocks.f_50137_.m_49966_(), Blocks.f_49990_.m_49966_()));
	}

	/**
	 * Builds a floor patch that replaces blocks in the given tag with f_50137_ to a depth of 3. It
	 * has a radius of 4 to 7, a 0.8 chance of an extra bottom block and a 0.7 chance of extra edge
	 * columns. Callers choose only the vegetation, vertical range and vegetation chance.
	 */
	private static VegetationPatchConfiguration basaltPlate(Holder<PlacedFeature> plants, int verticalRange, float vegetationChance) {
		return new VegetationPatchConfiguration(BlockTags.f_144277_, BlockStateProvider.m_191382_(Blocks.f_50137_), plants, CaveSurface.FLOOR, ConstantInt.m_146483_(3), 0.8F, verticalRange, vegetationChance, UniformInt.m_146622_(4, 7), 0.7F);
	}

	@Override
	protected void placed(Registrar reg) {
		reg.cover(RAVINE_MUD_PF, reg.feature(RAVINE_MUD_DISK), CountPlacement.m_191628_(2));
		// The counts are attempts per chunk: the ravine cave gets 32, basalt pools 8, and stair
		// pools and dripleaf 24 each. floor() and cover() choose how each feature finds its spot.
		reg.floor(RAVINE_CAVE_PF, reg.feature(RAVINE_CAVE), CountPlacement.m_191628_(32));
		reg.floor(RAVINE_BASALT_PF, reg.feature(RAVINE_BASALT_POOL), CountPlacement.m_191628_(8));
		reg.floor(RAVINE_STAIR_POOL_PF, reg.feature(RAVINE_STAIR_POOL), CountPlacement.m_191628_(24));
		reg.floor(RAVINE_DRIPLEAF_PF, reg.feature(RAVINE_DRIPLEAF), CountPlacement.m_191628_(24));
		reg.cover(RAVINE_MOSS_PF, reg.feature(RAVINE_MOSS), CountPlacement.m_191628_(3));
		// STONES and LILIES are shared configured features; only their placed keys and counts are
		// local.
		reg.cover(RAVINE_STONES_PF, reg.feature(GensokyoBiomeFeatures.STONES), CountPlacement.m_191628_(2));
		reg.cover(RAVINE_LILIES_PF, reg.feature(GensokyoBiomeFeatures.LILIES), CountPlacement.m_191628_(4));
		// The spring has an explicit chain: 75 attempts per chunk, each spread to a random column.
		// Its height is drawn between the bottom anchor and the anchor built from 192, then it is
		// filtered by biome.
		reg.placed(RAVINE_SPRING_WATER_PF, reg.feature(MiscOverworldFeatures.f_195026_), CountPlacement.m_191628_(75),
				InSquarePlacement.m_191715_(), HeightRangePlacement.m_191680_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(192)), BiomeFilter.m_191561_());
	}

}
