/*
 * Produces the data-generation entries for one biome around a temple and graveyard. build
 * assembles it from layered placement lists. configured registers a scrub patch, a golden lotus
 * patch, a weighted tomb template and a surface lake. placed binds each placed key to its
 * configured feature through reg.feature. Every placed key that build lists must be registered in
 * placed. avoid turns the temple and graveyard into a filter, so locust trees, tombs and lakes
 * each keep their own clearance.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.content.block.nature.GoldenLotusBlock;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.TreeFeatures;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.lake.LakeConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.template.TemplateFeatureConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.AvoidStructuresFilter;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.data.worldgen.placement.OrePlacements;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * The open ground around the Myouren Temple: scrub, locust trees, golden
 * lotus patches, scattered tombs and the occasional lake.
 */
public class MyourenTempleBarrensBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("myouren_temple_barrens");

	// distances kept from the temple and the small graveyard
	private static final int LAKE_CLEARANCE = 11;
	/**
	 * Each radius reaches only the placement that passes it to avoid; lakes get the widest margin,
	 * tombs the narrowest.
	 */
	private static final int LOCUST_CLEARANCE = 6;
	private static final int TOMB_CLEARANCE = 2;

	/**
	 * Keys come in pairs sharing one name string, one for configured and one for placed.
	 * LOCUST_TREES_PF has no partner here: it uses the LOCUST tree type's key.
	 */
	private static final ResourceKey<ConfiguredFeature<?, ?>> BARRENS_SCRUB = cf("barrens_scrub");
	private static final ResourceKey<PlacedFeature> BARRENS_SCRUB_PF = pf("barrens_scrub");
	private static final ResourceKey<ConfiguredFeature<?, ?>> TOMB = cf("barrens_tomb");
	private static final ResourceKey<PlacedFeature> TOMB_PF = pf("barrens_tomb");
	private static final ResourceKey<ConfiguredFeature<?, ?>> GOLDEN_LOTUS = cf("barrens_golden_lotus");
	private static final ResourceKey<PlacedFeature> GOLDEN_LOTUS_PF = pf("barrens_golden_lotus");
	private static final ResourceKey<ConfiguredFeature<?, ?>> LAKE = cf("barrens_lake");
	private static final ResourceKey<PlacedFeature> LAKE_PF = pf("barrens_lake");
	private static final ResourceKey<PlacedFeature> LOCUST_TREES_PF = pf("barrens_locust_trees");

	public MyourenTempleBarrensBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Lakes keep LAVA_LAKES and add this biome's lake, and ores add one vanilla ore placement
		// to the shared lists. The vegetation list is written out rather than joined onto a shared
		// ground list, so only these seven placements decorate the surface.
		return biome(true, 0.2f, 0.2f, 0x617FC1, 0x414D88, 0x5C78AC,
				0x5A7182, 0x6F875A, 0x587C4D,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(join(LAVA_LAKES, List.of(LAKE_PF)))
						.ores(join(OVERWORLD_ORES, List.of(OrePlacements.f_195337_), OVERWORLD_DISKS))
						.springs(SPRINGS)
						.vegetation(List.of(LOCUST_TREES_PF, CavePlacements.f_195243_, VegetationPlacements.f_195406_, VegetationPlacements.f_195407_, GOLDEN_LOTUS_PF, BARRENS_SCRUB_PF, TOMB_PF))
						.topLayer(FREEZE_TOP_LAYER),
				null);
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// Palette weights sum to 80: the weight-64 block takes 64/80 = 80% of picks, the spooky
		// bush 10%, each tower grass 2.5% and each weight-1 block 1.25%.
		FeatureUtils.m_254977_(ctx, BARRENS_SCRUB, Feature.f_65763_, onDirt(80,
				new Palette()
						.add(Blocks.f_50121_, 1)
						.add(Blocks.f_50111_, 1)
						.add(Blocks.f_50115_, 1)
						.add(Blocks.f_50120_, 1)
						.add(GLNaturalBlocks.TOWER_GRASS_SMALL, 2)
						.add(GLNaturalBlocks.TOWER_GRASS_LARGE, 2)
						.add(GLNaturalBlocks.SPOOKY_BUSH, 8)
						.add(Blocks.f_50034_, 64)
						.build()));
		// SIZE is set on the default state, so the palette mixes sizes 0, 1 and 2 at 40%, 40% and
		// 20%.
		BlockState lotus = GLNaturalBlocks.GOLDEN_LOTUS.get().m_49966_();
		FeatureUtils.m_254977_(ctx, GOLDEN_LOTUS, Feature.f_65763_, patch(6, 7, 3,
				new Palette()
						.add(lotus.m_61124_(GoldenLotusBlock.SIZE, 0), 40)
						.add(lotus.m_61124_(GoldenLotusBlock.SIZE, 1), 40)
						.add(lotus.m_61124_(GoldenLotusBlock.SIZE, 2), 20)
						.build(),
				GLWorldGen.GOLDEN_LOTUS.get()));
		// three tomb templates, equally weighted
		SimpleWeightedRandomList.Builder<ResourceLocation> tombs = SimpleWeightedRandomList.m_146263_();
		// Names come from a literal 0 followed by i, giving tomb_01 to tomb_03; past i = 9 this
		// would give tomb_010.
		for (int i = 1; i <= 3; i++) {
			tombs.m_146271_(GensokyoLegacy.loc("biome/graveyard/tomb_0" + i), 1);
		}
		FeatureUtils.m_254977_(
				ctx,
				TOMB,
				GLWorldGen.TEMPLATE_STRUCTURE.get(),
				new TemplateFeatureConfig(
						tombs.m_146270_(),
						TemplateFeatureConfig.NO_PROCESSORS,
						BlockTags.f_144274_,
						2, 0, 0, 0, List.of()
				)
		);
		// surface lake with floating lilies
		FeatureUtils.m_254977_(ctx, LAKE, GLWorldGen.LAKE.get(), new LakeConfig(
				LakeConfig.Mode.SURFACE, 0,
				new LakeConfig.Shape(2, 18, 6, 3, 5, 6, 2),
				new LakeConfig.Material(
						Blocks.f_49990_.m_49966_(),
						Blocks.f_50129_.m_49966_(),
						Blocks.f_50546_.m_49966_(),
						Blocks.f_50546_.m_49966_()
				),
				List.of(new LakeConfig.Deco(
						LakeConfig.Target.FLOATING,
						GensokyoBiomeFeatures.lilies(),
						Blocks.f_50016_.m_49966_(),
						0.2f, BlockTags.f_144274_
				))
		));
	}

	@Override
	protected void placed(Registrar reg) {
		reg.trees(LOCUST_TREES_PF, reg.feature(TreeFeatures.TreeType.LOCUST.cfKey),
				CountPlacement.m_191628_(2), avoid(reg, LOCUST_CLEARANCE));
		reg.cover(BARRENS_SCRUB_PF, reg.feature(BARRENS_SCRUB), CountPlacement.m_191628_(8));
		// A rarity of 8 gives about one chunk in eight a lotus attempt, while scrub gets eight
		// count attempts in every chunk.
		reg.cover(GOLDEN_LOTUS_PF, reg.feature(GOLDEN_LOTUS), RarityFilter.m_191900_(8));
		// Tombs are rarer still, at about one chunk in twelve, and keep the smallest clearance.
		reg.floor(TOMB_PF, reg.feature(TOMB), RarityFilter.m_191900_(12), avoid(reg, TOMB_CLEARANCE));
		// The whole chain is spelled out: a one-in-three rarity, then a random spot in the chunk.
		// The clearance check runs before the heightmap lifts the position to the surface. A water
		// depth limit of 0 rejects spots under water, and the biome check comes last.
		reg.placed(LAKE_PF, reg.feature(LAKE), RarityFilter.m_191900_(3),
				InSquarePlacement.m_191715_(),
				avoid(reg, LAKE_CLEARANCE),
				HeightmapPlacement.m_191702_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
				SurfaceWaterDepthFilter.m_191950_(0),
				BiomeFilter.m_191561_());
	}

	// keeps placements the given distance away from the temple and the small graveyard
	private static AvoidStructuresFilter avoid(Registrar reg, int radius) {
		// Each call builds a new filter. It looks up both structures by key and puts them in one
		// holder set with the radius.
		HolderGetter<Structure> lookup = reg.ctx().m_255420_(Registries.f_256944_);
		var temple = lookup.m_255043_(ResourceKey.m_135785_(Registries.f_256944_, GLStructureGen.MYOUREN_TEMPLE));
		var graveyard = lookup.m_255043_(ResourceKey.m_135785_(Registries.f_256944_, GLStructureGen.SMALL_GRAVEYARD));
		return new AvoidStructuresFilter(HolderSet.m_205809_(temple, graveyard), radius);
	}
}
