package dev.valvalia.gensokyolegacy.content.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.valvalia.gensokyolegacy.content.dimension.GLDimensionGen;
import dev.valvalia.gensokyolegacy.content.dimension.GensokyoDimension;
import dev.valvalia.gensokyolegacy.content.item.umbrella.TravelModeUtil;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.GapBiomeGen;
import dev.valvalia.gensokyolegacy.content.dimension.GensokyoChunkGenerator;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.dripleaf.DripleafScatterConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.lake.LakeConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.ravine.RavineCaveConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.stair.StairPoolConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.feature.template.TemplateFeatureConfig;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.AvoidStructuresFilter;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.CanopyFilter;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.NoiseBandFilter;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.FlatCheckStructure;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.JigsawCheck;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.MultiSpreadPlacement;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.PieceTree;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.SecondaryStructure;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain.UniformHeightCheck;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.content.block.nature.GoldenLotusBlock;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.RegistryOps;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.HugeMushroomFeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.VegetationPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.synth.NormalNoise;
import net.minecraftforge.fml.HostLauncher;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

import dev.valvalia.gensokyolegacy.init.data.biome.GLBiomes;
import dev.valvalia.gensokyolegacy.init.data.biome.MagicalForestRegion;
import net.minecraft.world.level.biome.Climate;
import terrablender.api.RegionType;
import terrablender.api.Regions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** World generation on the stand-in host: placements, features, structures and the data run. */
class WorldgenTest {

	@TempDir
	static Path run;

	private static ServerLevel level() throws Exception {
		var level = HostLauncher.load(run).level;
		return level;
	}

	private static PlacementContext ctx(ServerLevel level, ChunkPos chunk) {
		return new PlacementContext(new WorldGenRegion(level, chunk), null, Optional.empty());
	}

	private static Block leaves;

	/** A block a data pack lists in the leaves tag. */
	private static synchronized Block leaves() {
		if (leaves == null) {
			leaves = new Block(BlockBehaviour.Properties.of());
			BuiltInRegistries.BLOCK.register(GensokyoLegacy.loc("test_leaves"), leaves);
			BuiltInRegistries.BLOCK.addToTag(BlockTags.LEAVES, List.of(leaves));
		}
		return leaves;
	}

	private static PlacementModifier modifier(String json) {
		return PlacementModifier.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow(false, e -> {
		});
	}

	// a data pack's jittered_grid gives each cell one point, emitted by exactly one chunk
	@Test
	void jitteredGridGivesOnePointPerCell() throws Exception {
		var level = level();
		// the codec maps the grid layer, so its fields sit under "value"
		var grid = modifier("{\"type\":\"gensokyolegacy:jittered_grid\",\"value\":{\"cell\":40,\"salt\":7}}");
		List<BlockPos> all = new ArrayList<>();
		for (int cx = 0; cx < 10; cx++)
			for (int cz = 0; cz < 10; cz++) {
				var chunk = new ChunkPos(cx, cz);
				grid.m_213676_(ctx(level, chunk), RandomSource.m_216335_(0), new BlockPos(cx * 16 + 3, 70, cz * 16 + 5)).forEach(p -> {
					assertEquals(chunk, new ChunkPos(p));
					assertEquals(70, p.m_123342_());
					all.add(p);
				});
			}
		// chunks 0..9 span blocks 0..159: cells 0..3 on each axis
		Set<String> cells = new HashSet<>();
		for (var p : all) assertTrue(cells.add(Math.floorDiv(p.m_123341_(), 40) + "," + Math.floorDiv(p.m_123343_(), 40)));
		assertEquals(16, all.size());
		// chance 0 leaves every cell empty
		var none = modifier("{\"type\":\"gensokyolegacy:jittered_grid\",\"value\":{\"cell\":40,\"salt\":7,\"chance\":0}}");
		assertEquals(0, none.m_213676_(ctx(level, new ChunkPos(0, 0)), RandomSource.m_216335_(0), BlockPos.f_121853_).count());
	}

	// the canopy filter compares the leaf top with the ground
	@Test
	void canopyFilterKeepsShadedOrOpenColumns() throws Exception {
		var level = level();
		var ground = new BlockPos(20000, 70, 20000);
		level.m_7731_(ground, Blocks.STONE.m_49966_(), 2);
		var under = new CanopyFilter(4, true);
		var open = new CanopyFilter(4, false);
		var ctx = ctx(level, new ChunkPos(ground));
		var rand = RandomSource.m_216335_(1);
		assertEquals(0, under.m_213676_(ctx, rand, ground).count());
		assertEquals(1, open.m_213676_(ctx, rand, ground).count());
		// leaves 4 above the ground top make the column shaded
		level.m_7731_(ground.m_6630_(4), leaves().m_49966_(), 2);
		assertEquals(1, under.m_213676_(ctx, rand, ground).count());
		assertEquals(0, open.m_213676_(ctx, rand, ground).count());
	}

	// noise_band reads the level's registered noise; below/atLeast split every position, min >= max keeps none
	@Test
	void noiseBandSplitsPositionsByTheLevelNoise() throws Exception {
		var level = level();
		var key = ResourceKey.m_135785_(Registries.f_256865_, GensokyoLegacy.loc("test_band"));
		BuiltInRegistries.registry(Registries.f_256865_).register(key, new NormalNoise.NoiseParameters(-4, 1.0, 1.0));
		var below = NoiseBandFilter.below(key, 0);
		var atLeast = modifier("{\"type\":\"gensokyolegacy:noise_band\",\"noise\":\"gensokyolegacy:test_band\",\"min\":0}");
		var empty = new NoiseBandFilter(key, 0.5, 0.5);
		var ctx = ctx(level, new ChunkPos(0, 0));
		var rand = RandomSource.m_216335_(2);
		int low = 0, high = 0;
		for (int i = 0; i < 64; i++) {
			var pos = new BlockPos(i * 37, 64, i * 11);
			long b = below.m_213676_(ctx, rand, pos).count(), a = atLeast.m_213676_(ctx, rand, pos).count();
			assertEquals(1, a + b);
			low += b;
			high += a;
			assertEquals(0, empty.m_213676_(ctx, rand, pos).count());
		}
		assertTrue(low > 0 && high > 0);
	}

	private static void fill(ServerLevel level, BlockPos from, BlockPos to, Block block) {
		for (int x = from.m_123341_(); x <= to.m_123341_(); x++)
			for (int y = from.m_123342_(); y <= to.m_123342_(); y++)
				for (int z = from.m_123343_(); z <= to.m_123343_(); z++)
					level.m_7731_(new BlockPos(x, y, z), block.m_49966_(), 2);
	}

	private static <FC extends FeatureConfiguration> boolean place(ServerLevel level, Feature<FC> feature, FC config, BlockPos pos) {
		return new ConfiguredFeature<>(feature, config).place(level, null, RandomSource.m_216335_(3), pos);
	}

	// the stair pool carves every connected middle stair into a pool, and never next to water
	@Test
	void stairPoolCarvesConnectedMiddleStairs() throws Exception {
		var level = level();
		var o = new BlockPos(40000, 0, 40000);
		Block stair = Blocks.f_50137_;
		fill(level, o.m_7918_(-3, 55, -3), o.m_7918_(3, 60, 3), stair);
		fill(level, o.m_7918_(-3, 61, -3), o.m_7918_(0, 61, 3), stair);
		fill(level, o.m_7918_(-3, 62, -3), o.m_7918_(-1, 62, 3), stair);
		var config = new StairPoolConfig(stair.m_49966_(), Blocks.WATER.m_49966_(), 4, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES);
		assertTrue(place(level, GLWorldGen.STAIR_POOL.get(), config, o.m_7918_(0, 62, 0)));
		for (int z = -2; z <= 2; z++) {
			assertTrue(level.m_8055_(o.m_7918_(0, 61, z)).m_60795_());
			assertTrue(level.m_8055_(o.m_7918_(0, 60, z)).is(Blocks.WATER));
		}
		// the edge rows have no lower ground on their open side, so they stay
		assertTrue(level.m_8055_(o.m_7918_(0, 61, 3)).is(stair));
		// no stair below the origin: nothing happens
		assertFalse(place(level, GLWorldGen.STAIR_POOL.get(), config, o.m_7918_(2, 62, 0)));
		// a stair next to water is never carved; the search around it finds the middle stairs
		// away from the water, at the top of their columns
		var w = o.m_7918_(20, 0, 0);
		fill(level, w.m_7918_(-3, 55, -3), w.m_7918_(3, 60, 3), stair);
		fill(level, w.m_7918_(-3, 61, -3), w.m_7918_(0, 61, 3), stair);
		fill(level, w.m_7918_(-3, 62, -3), w.m_7918_(-1, 62, 3), stair);
		level.m_7731_(w.m_7918_(0, 61, 1), Blocks.WATER.m_49966_(), 2);
		assertTrue(place(level, GLWorldGen.STAIR_POOL.get(), config, w.m_7918_(0, 62, 0)));
		assertTrue(level.m_8055_(w.m_7918_(0, 61, 0)).is(stair));
		assertTrue(level.m_8055_(w.m_7918_(0, 61, -1)).m_60795_());
	}

	// the ravine cave is cut into the wall of a cliff, and only where there is one
	@Test
	void ravineCaveCutsIntoACliffOnly() throws Exception {
		var level = level();
		var o = new BlockPos(50000, 0, 50000);
		Block rock = Blocks.f_50069_;
		fill(level, o.m_7918_(-12, 58, -12), o.m_7918_(12, 63, 12), rock);
		fill(level, o.m_7918_(0, 64, -12), o.m_7918_(12, 79, 12), rock);
		var config = new RavineCaveConfig(5, 7, 8, 5, Blocks.f_50137_.m_49966_(), Blocks.WATER.m_49966_());
		assertTrue(place(level, GLWorldGen.RAVINE_CAVE.get(), config, o.m_7918_(0, 80, 0)));
		// the first wall column is carved from the floor up, the floor dressed below it
		assertTrue(level.m_8055_(o.m_7918_(0, 65, 0)).m_60795_());
		assertTrue(level.m_8055_(o.m_7918_(0, 63, 0)).is(Blocks.f_50137_));
		// deeper in than the depth the wall stays whole
		assertTrue(level.m_8055_(o.m_7918_(8, 65, 0)).is(rock));
		// flat ground: no cliff, nothing placed
		var flat = o.m_7918_(-200, 0, 0);
		fill(level, flat.m_7918_(-6, 58, -6), flat.m_7918_(6, 63, 6), rock);
		assertFalse(place(level, GLWorldGen.RAVINE_CAVE.get(), config, flat.m_7918_(0, 64, 0)));
		assertTrue(level.m_8055_(flat.m_7918_(0, 63, 0)).is(rock));
	}

	// a dripleaf grows from the configured stone, which turns to ground; water beside it cancels
	@Test
	void dripleafScatterNeedsDryStone() throws Exception {
		var level = level();
		var o = new BlockPos(60000, 64, 60000);
		var config = new DripleafScatterConfig(Blocks.f_50137_.m_49966_(), Blocks.f_220864_.m_49966_());
		level.m_7731_(o, Blocks.f_50137_.m_49966_(), 2);
		assertTrue(place(level, GLWorldGen.DRIPLEAF_SCATTER.get(), config, o.m_7494_()));
		assertTrue(level.m_8055_(o).is(Blocks.f_220864_));
		var top = o.m_7494_();
		while (level.m_8055_(top).is(Blocks.BIG_DRIPLEAF_STEM)) top = top.m_7494_();
		assertTrue(level.m_8055_(top).is(Blocks.BIG_DRIPLEAF));
		var wet = o.m_7918_(10, 0, 0);
		level.m_7731_(wet, Blocks.f_50137_.m_49966_(), 2);
		level.m_7731_(wet.m_7918_(1, 0, 0), Blocks.WATER.m_49966_(), 2);
		assertFalse(place(level, GLWorldGen.DRIPLEAF_SCATTER.get(), config, wet.m_7494_()));
		assertTrue(level.m_8055_(wet).is(Blocks.f_50137_));
	}

	// a template feature places a data pack's template on its ground, keeping hard world blocks
	@Test
	void templateStructureFeaturePlacesOnGroundAndBlends() throws Exception {
		var level = level();
		var id = GensokyoLegacy.loc("test/tomb");
		List<StructureTemplate.StructureBlockInfo> blocks = new ArrayList<>();
		for (int x = 0; x < 2; x++)
			for (int z = 0; z < 2; z++)
				blocks.add(new StructureTemplate.StructureBlockInfo(new BlockPos(x, 0, z), Blocks.f_50652_.m_49966_(), null));
		level.m_215082_().register(id, new StructureTemplate(new net.minecraft.core.Vec3i(2, 1, 2), blocks));
		var templates = SimpleWeightedRandomList.<ResourceLocation>m_146263_().m_146271_(id, 1).m_146270_();
		var config = new TemplateFeatureConfig(templates, TemplateFeatureConfig.NO_PROCESSORS, BlockTags.DIRT, 1, 0, 0, 0, List.of(Rotation.NONE));
		var o = new BlockPos(70000, 64, 70000);
		fill(level, o.m_7918_(-3, -1, -3), o.m_7918_(3, -1, 3), Blocks.DIRT);
		// a stone block in the footprint is not soft: the template leaves it
		level.m_7731_(o.m_7918_(1, 0, 1), Blocks.f_50069_.m_49966_(), 2);
		level.m_7731_(o.m_7918_(1, 0, 1), Blocks.f_50069_.m_49966_(), 2);
		assertFalse(place(level, GLWorldGen.TEMPLATE_STRUCTURE.get(), config, o));
		level.m_7731_(o.m_7918_(1, 0, 1), Blocks.AIR.m_49966_(), 2);
		level.m_7731_(o.m_7918_(1, 0, 0), Blocks.CAVE_AIR.m_49966_(), 2);
		assertTrue(place(level, GLWorldGen.TEMPLATE_STRUCTURE.get(), config, o));
		assertTrue(level.m_8055_(o).is(Blocks.f_50652_));
		assertTrue(level.m_8055_(o.m_7918_(1, 0, 1)).is(Blocks.f_50652_));
		// ground outside the tag: nothing is placed
		var sand = o.m_7918_(20, 0, 0);
		fill(level, sand.m_7918_(-3, -1, -3), sand.m_7918_(3, -1, 3), Blocks.f_49992_);
		assertFalse(place(level, GLWorldGen.TEMPLATE_STRUCTURE.get(), config, sand));
		assertTrue(level.m_8055_(sand).m_60795_());
	}

	// a ghost-fire mushroom, a large golden lotus and a two-high block each take their shape, and only where they fit
	@Test
	void smallFeaturesPlaceWholeShapesOnly() throws Exception {
		var level = level();
		var o = new BlockPos(90000, 64, 90000);
		fill(level, o.m_7918_(-8, -1, -8), o.m_7918_(8, -1, 8), Blocks.FARMLAND);
		var mushroom = new HugeMushroomFeatureConfiguration(BlockStateProvider.m_191382_(Blocks.f_50453_), BlockStateProvider.m_191382_(Blocks.f_50135_), 2);
		assertTrue(place(level, GLWorldGen.GHOST_FIRE_MUSHROOM.get(), mushroom, o));
		assertTrue(level.m_8055_(o).is(Blocks.f_50135_));
		int cap = 0;
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = 0; dy < 12; dy++)
				for (int dz = -2; dz <= 2; dz++) if (level.m_8055_(o.m_7918_(dx, dy, dz)).is(Blocks.f_50453_)) cap++;
		assertEquals(25 + 3 * 9, cap);
		// in the air: nothing
		assertFalse(place(level, GLWorldGen.GHOST_FIRE_MUSHROOM.get(), mushroom, o.m_7918_(0, 30, 0)));
		var lotus = GLNaturalBlocks.GOLDEN_LOTUS.get().m_49966_().m_61124_(GoldenLotusBlock.SIZE, GoldenLotusBlock.LARGE);
		var at = o.m_7918_(5, 0, 5);
		var large = new net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider(
				SimpleWeightedRandomList.<net.minecraft.world.level.block.state.BlockState>m_146263_().m_146271_(lotus, 1).m_146270_());
		assertTrue(place(level, GLWorldGen.GOLDEN_LOTUS.get(), new SimpleBlockConfiguration(large), at));
		assertEquals(GoldenLotusBlock.Part.LOWER, level.m_8055_(at).m_61143_(GoldenLotusBlock.PART));
		assertEquals(GoldenLotusBlock.Part.UPPER, level.m_8055_(at.m_7494_()).m_61143_(GoldenLotusBlock.PART));
		var stone = new SimpleBlockConfiguration(BlockStateProvider.m_191382_(Blocks.f_50069_));
		assertTrue(place(level, GLWorldGen.DOUBLE_BLOCK.get(), stone, o.m_7918_(-5, 0, -5)));
		// an occupied spot is left alone
		assertFalse(place(level, GLWorldGen.DOUBLE_BLOCK.get(), stone, o.m_7918_(-5, 0, -5)));
	}

	// the ravine's basalt pool lays its ground on a cave floor, with water over mud inside
	@Test
	void mudWaterloggedPatchHoldsWaterInside() throws Exception {
		var level = level();
		var o = new BlockPos(100000, 40, 100000);
		fill(level, o.m_7918_(-10, -6, -10), o.m_7918_(10, -1, 10), Blocks.f_50069_);
		var stoneTag = net.minecraft.tags.TagKey.create(Registries.f_256747_, GensokyoLegacy.loc("test_cave_ground"));
		if (!Blocks.f_50069_.m_49966_().m_204336_(stoneTag)) BuiltInRegistries.BLOCK.addToTag(stoneTag, List.of(Blocks.f_50069_));
		var nothing = Holder.m_205709_(new net.minecraft.world.level.levelgen.placement.PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(
				net.minecraft.world.level.levelgen.feature.Feature.f_65741_, new SimpleBlockConfiguration(BlockStateProvider.m_191382_(Blocks.AIR)))), List.of()));
		var config = new VegetationPatchConfiguration(stoneTag, BlockStateProvider.m_191382_(Blocks.f_50137_), nothing,
				CaveSurface.FLOOR, ConstantInt.m_146483_(2), 0, 4, 0, ConstantInt.m_146483_(3), 0);
		assertTrue(place(level, GLWorldGen.MUD_WATERLOGGED_VEGETATION_PATCH.get(), config, o));
		// the centre is inner: water in the surface cell, mud under it; the rim is ground
		assertTrue(level.m_8055_(o.m_7918_(0, -1, 0)).is(Blocks.WATER));
		assertTrue(level.m_8055_(o.m_7918_(0, -2, 0)).is(Blocks.f_220864_));
		assertTrue(level.m_8055_(o.m_7918_(3, -1, 0)).is(Blocks.f_50137_));
		// no replaceable floor in reach: nothing
		assertFalse(place(level, GLWorldGen.MUD_WATERLOGGED_VEGETATION_PATCH.get(), config, o.m_7918_(0, 30, 0)));
	}

	// a lake fills a basin below the ground with water, lined with padding, and never where it would leak
	@Test
	void lakeFillsABasinThatHoldsWater() throws Exception {
		var level = level();
		var config = new LakeConfig(LakeConfig.Mode.SURFACE, 0, new LakeConfig.Shape(3, 16, 6, 2, 3, 3, 1),
				new LakeConfig.Material(Blocks.WATER.m_49966_(), Blocks.AIR.m_49966_(), Blocks.DIRT.m_49966_(), Blocks.AIR.m_49966_()), List.of());
		var o = new BlockPos(80000, 64, 80000);
		fill(level, o.m_7918_(-12, -8, -12), o.m_7918_(12, -1, 12), Blocks.f_50069_);
		assertTrue(place(level, GLWorldGen.LAKE.get(), config, o));
		int water = 0;
		for (int x = -12; x <= 12; x++)
			for (int z = -12; z <= 12; z++)
				for (int y = -8; y <= 2; y++) {
					var p = o.m_7918_(x, y, z);
					if (!level.m_8055_(p).is(Blocks.WATER)) continue;
					water++;
					assertTrue(y <= -1);
					// nothing but water, padding or untouched stone around the water
					assertFalse(level.m_8055_(p.m_7495_()).m_60795_());
				}
		assertTrue(water > 0);
		// half the ground missing: the basin would leak, so nothing is placed
		var edge = o.m_7918_(100, 0, 0);
		fill(level, edge.m_7918_(-12, -8, -12), edge.m_7918_(-1, -1, 12), Blocks.f_50069_);
		assertFalse(place(level, GLWorldGen.LAKE.get(), config, edge));
		assertFalse(level.m_8055_(edge.m_7918_(-1, -1, 0)).is(Blocks.WATER));
	}

	// avoid_structures drops positions within the margin of a listed structure's start
	@Test
	void avoidStructuresKeepsClearOfStarts() throws Exception {
		var level = level();
		var set = set("test_avoid");
		var structure = new FlatCheckStructure(settings(), pool(level, "house", true), 0, false, 64, new UniformHeightCheck(3), set, 0, 0, 1);
		var start = new ChunkPos(100, 100);
		var element = new StructurePoolElement.Single(GensokyoLegacy.loc("test/house"), List.of(), StructurePoolElement.Projection.RIGID);
		var piece = new PoolElementStructurePiece(level.m_215082_(), element, new BlockPos(1600, 64, 1600), 1, Rotation.NONE,
				new net.minecraft.world.level.levelgen.structure.BoundingBox(1600, 64, 1600, 1610, 70, 1610));
		level.getChunk(100, 100).setStartForStructure(structure, new net.minecraft.world.level.levelgen.structure.StructureStart(structure, start, 0,
				new net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer(List.of(piece))));
		level.getChunk(100, 100).addReferenceForStructure(structure, start.m_45588_());
		var filter = new AvoidStructuresFilter(HolderSet.m_205809_(Holder.m_205709_(structure)), 4);
		var near = new BlockPos(1613, 64, 1605);
		var far = new BlockPos(1620, 64, 1605);
		var rand = RandomSource.m_216335_(4);
		assertEquals(0, filter.m_213676_(ctx(level, new ChunkPos(near)), rand, near).count());
		assertEquals(1, filter.m_213676_(ctx(level, new ChunkPos(far)), rand, far).count());
		// other structures do not count
		var other = new AvoidStructuresFilter(HolderSet.m_205809_(), 4);
		assertEquals(1, other.m_213676_(ctx(level, new ChunkPos(near)), rand, near).count());
	}

	// ---- structures ----

	/** Terrain of the host's generator, standing in for the noise terrain the stand-in does not make. */
	private static final class Terrain extends ChunkGenerator {
		private final java.util.function.IntBinaryOperator height;

		Terrain(Holder<Biome> biome, java.util.function.IntBinaryOperator height) {
			super(new FixedBiomeSource(biome));
			this.height = height;
		}

		@Override
		protected com.mojang.serialization.Codec<? extends ChunkGenerator> m_6909_() {
			throw new UnsupportedOperationException();
		}

		@Override
		public int m_6337_() {
			return 63;
		}

		@Override
		public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
			return height.applyAsInt(x, z);
		}
	}

	private static Holder<Biome> biome;

	private static synchronized Holder<Biome> biome() {
		if (biome == null) {
			var b = new Biome.BiomeBuilder().m_47609_(0.5F).m_47611_(0.5F)
					.m_47603_(new BiomeSpecialEffects.Builder().m_48019_(0).m_48034_(0).m_48037_(0).m_48040_(0).m_48018_())
					.m_47605_(new MobSpawnSettings.Builder().m_48381_())
					.m_47601_(new BiomeGenerationSettings.PlainBuilder().m_255380_()).m_47592_();
			biome = BuiltInRegistries.registry(Registries.f_256952_).register(GensokyoLegacy.loc("test_plains"), b);
		}
		return biome;
	}

	/** A pool of one rigid 5x4x5 template; a missing template when present is false. */
	private static Holder<StructureTemplatePool> pool(ServerLevel level, String name, boolean present) {
		var id = GensokyoLegacy.loc("test/" + name);
		if (present) {
			List<StructureTemplate.StructureBlockInfo> blocks = new ArrayList<>();
			for (int x = 0; x < 5; x++)
				for (int z = 0; z < 5; z++)
					blocks.add(new StructureTemplate.StructureBlockInfo(new BlockPos(x, 0, z), Blocks.f_50069_.m_49966_(), null));
			level.m_215082_().register(id, new StructureTemplate(new net.minecraft.core.Vec3i(5, 4, 5), blocks));
		}
		var element = new StructurePoolElement.Single(id, List.of(), StructurePoolElement.Projection.RIGID);
		return Holder.m_205709_(new StructureTemplatePool(List.of(com.mojang.datafixers.util.Pair.of(element, 1))));
	}

	private static Structure.StructureSettings settings() {
		return new Structure.StructureSettings(HolderSet.m_205809_(biome()), GenerationStep.Decoration.SURFACE_STRUCTURES, TerrainAdjustment.NONE);
	}

	/** The chunks of region (0, 0) where the structure finds a start, on the given terrain. */
	private static List<ChunkPos> starts(ServerLevel level, Structure structure, MultiSpreadPlacement placement, ChunkGenerator terrain) {
		List<ChunkPos> ans = new ArrayList<>();
		long seed = level.m_7328_();
		for (var c : new LinkedHashSet<>(placement.getPotentialChunks(seed, 0, 0))) {
			var ctx = JigsawCheck.context(level.registryAccess(), terrain, level.m_7726_().m_214994_(), level.m_215082_(),
					seed, c, level, HolderSet.m_205809_(biome()));
			var stub = structure.m_214086_(ctx);
			if (stub.isPresent()) {
				ans.add(c);
				// the layout is the template at the chunk corner, grounded on the terrain top (y 79)
				var pieces = stub.get().m_226677_().m_192780_();
				assertEquals(1, pieces.f_192741_().size());
				assertEquals(79, PieceTree.groundOf((PoolElementStructurePiece) pieces.f_192741_().get(0)));
			}
		}
		return ans;
	}

	private static Holder.Reference<StructureSet> set(String name) {
		return Holder.Reference.m_254896_(BuiltInRegistries.registry(Registries.STRUCTURE_SET),
				ResourceKey.m_135785_(Registries.STRUCTURE_SET, GensokyoLegacy.loc(name)));
	}

	// a multi-spread set's primary starts once per region, at its first candidate that fits the terrain
	@Test
	void primaryStructureStartsOncePerRegionOnFittingTerrain() throws Exception {
		var level = level();
		var set = set("test_primary");
		var primary = new FlatCheckStructure(settings(), pool(level, "house", true), 0, false, 64, new UniformHeightCheck(3), set, 0, 0, 1);
		var placement = new MultiSpreadPlacement(8, RandomSpreadType.LINEAR, 1234, 4);
		set.bindValue(new StructureSet(List.of(new StructureSet.StructureSelectionEntry(Holder.m_205709_(primary), 1)), placement));
		var flat = new Terrain(biome(), (x, z) -> 80);
		var found = starts(level, primary, placement, flat);
		assertEquals(1, found.size());
		assertEquals(placement.getPotentialChunks(level.m_7328_(), 0, 0).get(0), found.get(0));
		// under the sea nothing fits, and neither does a slope steeper than the height tolerance
		assertEquals(List.of(), starts(level, primary, placement, new Terrain(biome(), (x, z) -> 60)));
		assertEquals(List.of(), starts(level, primary, placement, new Terrain(biome(), (x, z) -> 80 + 2 * x)));
	}

	// a secondary takes the region only when the region's primary has no start
	@Test
	void secondaryStructureStandsInForAPrimaryWithoutStart() throws Exception {
		var level = level();
		var flat = new Terrain(biome(), (x, z) -> 80);
		var placement = new MultiSpreadPlacement(8, RandomSpreadType.LINEAR, 99, 3);
		var withPrimary = set("test_with_primary");
		var primary = new FlatCheckStructure(settings(), pool(level, "house", true), 0, false, 64, new UniformHeightCheck(3), withPrimary, 0, 0, 1);
		var secondary = new SecondaryStructure(settings(), pool(level, "house", true), 0, false, 64, new UniformHeightCheck(3), withPrimary, 0, 1);
		withPrimary.bindValue(new StructureSet(List.of(new StructureSet.StructureSelectionEntry(Holder.m_205709_(primary), 1),
				new StructureSet.StructureSelectionEntry(Holder.m_205709_(secondary), 1)), placement));
		assertEquals(1, starts(level, primary, placement, flat).size());
		assertEquals(List.of(), starts(level, secondary, placement, flat));
		// the same set, but the primary's template is missing: the secondary starts instead
		var noPrimary = set("test_no_primary");
		var broken = new FlatCheckStructure(settings(), pool(level, "missing", false), 0, false, 64, new UniformHeightCheck(3), noPrimary, 0, 0, 1);
		var stand = new SecondaryStructure(settings(), pool(level, "house", true), 0, false, 64, new UniformHeightCheck(3), noPrimary, 0, 1);
		noPrimary.bindValue(new StructureSet(List.of(new StructureSet.StructureSelectionEntry(Holder.m_205709_(broken), 1),
				new StructureSet.StructureSelectionEntry(Holder.m_205709_(stand), 1)), placement));
		assertEquals(List.of(), starts(level, broken, placement, flat));
		assertEquals(1, starts(level, stand, placement, flat).size());
	}

	// data-pack structures decode through the registered types (a validated codec sits under "value"),
	// and verifyRange rejects too wide a reach
	@Test
	void structureCodecsCheckTheirRange() throws Exception {
		var level = level();
		BuiltInRegistries.registry(Registries.f_256948_).register(GensokyoLegacy.loc("test/codec_pool"), pool(level, "house", true).m_203334_());
		var setRef = set("test_codec");
		BuiltInRegistries.registry(Registries.STRUCTURE_SET).register(setRef.key(),
				new StructureSet(List.of(), new MultiSpreadPlacement(8, RandomSpreadType.LINEAR, 5, 2)));
		var ops = ops();
		String json = """
				{"type": "gensokyolegacy:secondary", "value": {"biomes": "gensokyolegacy:test_plains", "step": "surface_structures",
				 "terrain_adaptation": "%s", "start_pool": "gensokyolegacy:test/codec_pool", "size": 0,
				 "use_expansion_hack": false, "max_distance_from_center": %d, "set": "gensokyolegacy:test_codec",
				 "terrain": {"type": "gensokyolegacy:bastion_height", "anchor": "gensokyolegacy:test/house"}}}""";
		biome();
		var ok = Structure.DIRECT_CODEC.parse(ops, JsonParser.parseString(json.formatted("bury", 116)));
		assertTrue(ok.result().isPresent(), () -> ok.error().orElseThrow().message());
		assertTrue(ok.result().get() instanceof SecondaryStructure);
		assertTrue(Structure.DIRECT_CODEC.parse(ops, JsonParser.parseString(json.formatted("bury", 117))).error().isPresent());
		// the bastion check always asks for the beardifier, so "none" still adapts the terrain and keeps the margin
		assertTrue(Structure.DIRECT_CODEC.parse(ops, JsonParser.parseString(json.formatted("none", 117))).error().isPresent());
		assertEquals(TerrainAdjustment.BEARD_THIN, Structure.DIRECT_CODEC.parse(ops, JsonParser.parseString(json.formatted("none", 100)))
				.result().orElseThrow().m_226620_());
	}

	// ---- data run and loot ----

	private static Path data;

	/** The data run, once: the mod's GatherDataEvent listeners write under one folder. */
	private static synchronized Path dataRun() throws Exception {
		if (data == null) {
			level();
			data = Files.createTempDirectory("gensokyolegacy-data");
			HostLauncher.runData(data);
		}
		return data;
	}

	private static com.google.gson.JsonObject json(Path file) throws Exception {
		assertTrue(Files.exists(file), file + " was not written");
		return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
	}

	// the data run writes the accessory slots players get, the blocks' states and models and the items' mode models
	@Test
	void dataRunWritesSlotsStatesAndModels() throws Exception {
		var slots = json(dataRun().resolve("data/gensokyolegacy/curios/entities/player.json"));
		assertEquals("minecraft:player", slots.getAsJsonArray("entities").get(0).getAsString());
		assertEquals(List.of("back", "charm", "head"), slots.getAsJsonArray("slots").asList().stream().map(e -> e.getAsString()).toList());
		var assets = dataRun().resolve("assets/gensokyolegacy");
		// the upper half of the statue draws particles only, the lower half the statue, turned by its facing
		var jizo = json(assets.resolve("blockstates/jizo.json")).getAsJsonObject("variants");
		assertEquals("gensokyolegacy:block/jizo_top", jizo.getAsJsonObject("facing=north,half=top").get("model").getAsString());
		assertEquals(90, jizo.getAsJsonObject("facing=east,half=bottom").get("y").getAsInt());
		assertEquals("gensokyolegacy:custom/deco/jizo", json(assets.resolve("models/block/jizo.json")).get("parent").getAsString());
		assertTrue(json(assets.resolve("models/block/jizo_top.json")).has("textures"));
		// the anchor switches its model by mode, the plaque by its alternate look
		assertEquals(6, json(assets.resolve("models/item/minamitsu_anchor.json")).getAsJsonArray("overrides").size());
		assertTrue(json(assets.resolve("models/item/plaque.json")).toString().contains("gensokyolegacy:plaque_alternate"));
	}

	// the data run writes the landmark structures with their sets and pools, and the home and biome tags
	@Test
	void dataRunWritesStructuresAndTags() throws Exception {
		var root = dataRun().resolve("data/gensokyolegacy");
		var temple = json(root.resolve("worldgen/structure/myouren_temple.json"));
		assertEquals("gensokyolegacy:flat_check", temple.get("type").getAsString());
		var fields = temple.getAsJsonObject("value");
		assertEquals("#gensokyolegacy:has_structure/myouren_temple", fields.get("biomes").getAsString());
		assertEquals("gensokyolegacy:myouren_temple/start", fields.get("start_pool").getAsString());
		assertEquals("gensokyolegacy:uniform_height", fields.getAsJsonObject("terrain").get("type").getAsString());
		var set = json(root.resolve("worldgen/structure_set/myouren_temple.json"));
		assertEquals("gensokyolegacy:myouren_temple", set.getAsJsonArray("structures").get(0).getAsJsonObject().get("structure").getAsString());
		assertEquals("gensokyolegacy:multi_spread", set.getAsJsonObject("placement").get("type").getAsString());
		assertEquals("gensokyolegacy:myouren_temple/start", json(root.resolve("worldgen/template_pool/myouren_temple/start.json"))
				.getAsJsonArray("elements").get(0).getAsJsonObject().getAsJsonObject("element").get("location").getAsString());
		assertTrue(json(root.resolve("tags/worldgen/structure/character_homes.json")).toString().contains("#gensokyolegacy:myouren_temple"));
		assertTrue(json(root.resolve("tags/worldgen/biome/has_structure/small_graveyard.json")).toString().contains("gensokyolegacy:muenzuka"));
	}

	// the host reads the world generation registries and dimensions the mod ships (the data run's output)
	// before the level is made; the data run names vanilla entries by their ids
	@Test
	void hostReadsTheShippedWorldgen() throws Exception {
		try (var files = Files.walk(dataRun())) {
			for (Path f : files.filter(Files::isRegularFile).toList())
				assertFalse(Files.readString(f).matches("(?s).*\\bf_\\d+_.*"), f + " names a field, not an id");
		}
		var level = level();
		for (String entry : List.of("worldgen/biome misty_lake", "worldgen/structure myouren_temple", "worldgen/structure_set myouren_temple",
				"worldgen/template_pool myouren_temple/start", "worldgen/placed_feature gensokyo_biome/cherry_trees", "worldgen/noise_settings gensokyo",
				"worldgen/density_function large_caves", "dimension gensokyo")) {
			var registry = BuiltInRegistries.REGISTRY.m_7745_(new ResourceLocation(entry.split(" ")[0]));
			assertNotNull(registry.m_7745_(GensokyoLegacy.loc(entry.split(" ")[1])), entry + " not read");
		}
		// a patch on stone lands in the air above the floor
		var o = new BlockPos(60000, 80, 60000);
		fill(level, o.m_7918_(-8, -1, -8), o.m_7918_(8, -1, 8), Blocks.f_50069_);
		var rubble = (ConfiguredFeature<?, ?>) BuiltInRegistries.REGISTRY.m_7745_(new ResourceLocation("worldgen/configured_feature"))
				.m_7745_(GensokyoLegacy.loc("gensokyo_biome/old_rubble"));
		assertTrue(rubble.place(level, null, RandomSource.m_216335_(3), o));
	}

	// the overworld region, registered at setup, puts the sakura forest at low erosion and the
	// magical forest at high erosion, inland
	@Test
	void overworldRegionAddsTheForestsInland() throws Exception {
		level();
		var region = Regions.get(RegionType.OVERWORLD).stream().filter(r -> r instanceof MagicalForestRegion).findFirst().orElseThrow();
		List<com.mojang.datafixers.util.Pair<Climate.ParameterPoint, ResourceKey<Biome>>> points = new ArrayList<>();
		region.addBiomes(BuiltInRegistries.registry(Registries.f_256952_), points::add);
		long maxSakura = Long.MIN_VALUE, minMagical = Long.MAX_VALUE;
		for (var p : points) {
			if (p.getSecond() == GLBiomes.SAKURA_FOREST) maxSakura = Math.max(maxSakura, p.getFirst().erosion().max());
			else if (p.getSecond() == GLBiomes.MAGICAL_FOREST) minMagical = Math.min(minMagical, p.getFirst().erosion().min());
			else throw new AssertionError("unexpected biome " + p.getSecond());
			// never the coast or the sea
			assertTrue(p.getFirst().continentalness().min() >= Climate.Parameter.m_186822_(0, 1).min());
		}
		assertTrue(maxSakura != Long.MIN_VALUE && minMagical != Long.MAX_VALUE);
		assertTrue(maxSakura <= minMagical);
	}

	// the data run writes the dimensions, their noise settings and density functions, the biomes
	// with their features and noises, and the structures as data-pack files
	@Test
	void dataRunWritesWorldgenRegistries() throws Exception {
		var root = dataRun().resolve("data/gensokyolegacy");
		var gapType = json(root.resolve("dimension_type/gap.json"));
		assertEquals(18000, gapType.get("fixed_time").getAsLong());
		assertFalse(gapType.get("has_skylight").getAsBoolean());
		assertTrue(gapType.get("bed_works").getAsBoolean());
		var gap = json(root.resolve("dimension/gap.json"));
		assertEquals("gensokyolegacy:gap", gap.get("type").getAsString());
		assertEquals("gensokyolegacy:empty", gap.getAsJsonObject("generator").get("type").getAsString());
		assertEquals("gensokyolegacy:gap", gap.getAsJsonObject("generator").get("biome").getAsString());
		var gensokyo = json(root.resolve("dimension/gensokyo.json")).getAsJsonObject("generator");
		assertEquals("gensokyolegacy:gensokyo", gensokyo.get("type").getAsString());
		assertEquals("gensokyolegacy:gensokyo", gensokyo.get("settings").getAsString());
		var biomes = gensokyo.getAsJsonObject("biome_source").getAsJsonArray("biomes").asList().stream()
				.map(e -> e.getAsJsonObject().get("biome").getAsString()).collect(java.util.stream.Collectors.toSet());
		assertTrue(biomes.containsAll(List.of("gensokyolegacy:misty_lake", "gensokyolegacy:animal_realm", "gensokyolegacy:mountain_interior")));
		assertEquals(63, json(root.resolve("worldgen/noise_settings/gensokyo.json")).get("sea_level").getAsInt());
		assertTrue(Files.exists(root.resolve("worldgen/density_function/large_caves.json")));
		assertTrue(Files.exists(root.resolve("worldgen/noise/continentalness_small.json")));
		// a biome names its placed features, which name their configured features
		var sakura = json(root.resolve("worldgen/biome/sakura_forest.json"));
		assertTrue(sakura.toString().contains("gensokyolegacy:gensokyo_biome/cherry_trees"));
		var trees = json(root.resolve("worldgen/placed_feature/gensokyo_biome/cherry_trees.json"));
		assertEquals("gensokyolegacy:tree/pink_cherry", trees.get("feature").getAsString());
		assertEquals("gensokyolegacy:template_structure", json(root.resolve("worldgen/configured_feature/tree/pink_cherry.json")).get("type").getAsString());
	}

	// the data run writes the blocks' loot, the return and ufo tables
	@Test
	void dataRunWritesLootTables() throws Exception {
		var tables = dataRun().resolve("data/gensokyolegacy/loot_tables");
		// a large lotus drops two from its lower half, one when single, none from the upper half
		var lotus = json(tables.resolve("blocks/golden_lotus.json")).toString();
		assertTrue(lotus.contains("minecraft:alternatives") && lotus.contains("\"part\":\"lower\"") && lotus.contains("\"count\":2.0"));
		// Reimu's return table is her second rung, without the appeal condition
		var back = json(tables.resolve("gift_return/hakurei_reimu.json")).toString();
		assertTrue(back.contains("gensokyolegacy:lucky_tea") && !back.contains("appeal_consumed"));
		assertEquals(5, json(tables.resolve("gift/ufo.json")).getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("entries").size());
	}

	// the data run writes the characters' chats, dialogs, trades and dialog configs; what the mod ships as its
	// generated data is what the data run writes (but for the lang file, which the run merges into)
	@Test
	void dataRunWritesDialogsAndTrades() throws Exception {
		var out = dataRun();
		var shipped = Path.of("src/generated/resources");
		try (var walk = Files.walk(shipped)) {
			for (var file : walk.filter(f -> Files.isRegularFile(f) && !f.endsWith("en_us.json")).toList())
				assertEquals(json(file), json(out.resolve(shipped.relativize(file))), file.toString());
		}
		var chat = json(out.resolve("data/gensokyolegacy/gensokyolegacy/chat/nitori/visit_morichika_shop_greet.json"));
		assertEquals("gensokyolegacy:kawashiro_nitori", chat.get("owner").getAsString());
		assertTrue(chat.toString().contains("gensokyolegacy:nitori/visit_morichika_shop/greet"));
	}

	// the add_item modifiers forge's global_loot_modifiers lists add their items to a kill's loot, and not to a block's
	@Test
	void addItemModifiersAddTheirItemsToKillLoot() throws Exception {
		var level = level();
		var list = new ResourceLocation("forge", "global_loot_modifiers");
		LootModifierManager.read(list, JsonParser.parseString("{\"entries\": [\"test:add\", \"test:fallback\"]}"));
		LootModifierManager.read(new ResourceLocation("test", "add"), JsonParser.parseString("{\"type\": \"gensokyolegacy:add_item\", "
				+ "\"conditions\": [{\"condition\": \"minecraft:survives_explosion\"}], \"item\": \"" + BuiltInRegistries.ITEM.m_7981_(Items.f_42000_) + "\"}"));
		// a chance that never comes up gives the fallback item instead
		LootModifierManager.read(new ResourceLocation("test", "fallback"), JsonParser.parseString(
				"{\"type\": \"gensokyolegacy:add_item\", \"conditions\": [], \"item\": \"minecraft:stone\", \"fail\": \"minecraft:diamond\", \"chance\": -1}"));
		LootModifierManager.load();
		var at = new BlockPos(120000, 64, 0);
		var cat = new Cat(EntityType.f_20553_, level);
		cat.m_6034_(at.m_123341_() + 0.5, 64, 0.5);
		level.m_7967_(cat);
		cat.m_6469_(level.damageSources().m_269264_(), 1000);
		level.m_46597_(at.m_7918_(3, 0, 0), Blocks.STONE.m_49966_());
		level.m_46953_(at.m_7918_(3, 0, 0), true, null);
		var drops = level.m_6443_(ItemEntity.class, new AABB(at).m_82400_(8), e -> true).stream().map(e -> e.m_32055_().m_41720_()).toList();
		assertEquals(List.of(Items.f_42000_, Items.f_42415_), drops);
		LootModifierManager.read(list, JsonParser.parseString("{\"replace\": true, \"entries\": []}"));
		LootModifierManager.load();
	}

	// ---- dimensions ----

	/** RegistryOps over the host's registries, as the game reads data-pack files. */
	private static RegistryOps<com.google.gson.JsonElement> ops() {
		return RegistryOps.create(JsonOps.INSTANCE, new RegistryOps.RegistryInfoLookup() {
			@Override
			@SuppressWarnings({"unchecked", "rawtypes"})
			public <E> Optional<RegistryOps.RegistryInfo<E>> lookup(ResourceKey<? extends net.minecraft.core.Registry<? extends E>> key) {
				var reg = (net.minecraft.core.Registry<E>) BuiltInRegistries.registry((ResourceKey) key);
				return Optional.of(new RegistryOps.RegistryInfo<>(reg, reg));
			}
		});
	}

	private static ChunkGenerator generator(String json) {
		return ChunkGenerator.CODEC.parse(ops(), JsonParser.parseString(json)).getOrThrow(false, e -> {
		});
	}

	// a saved Gensokyo generator loads as the mod's own class, with lava below y -46 and the settings' fluid above
	@Test
	void gensokyoGeneratorLoadsWithItsFluidPicker() throws Exception {
		level();
		biome();
		var zero = DensityFunctions.m_208264_(0);
		var settings = new NoiseGeneratorSettings(NoiseSettings.m_224525_(-64, 384, 1, 2), Blocks.f_50069_.m_49966_(), Blocks.WATER.m_49966_(),
				new NoiseRouter(zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero),
				SurfaceRules.m_198272_(), List.of(), 63, false, true, true, false);
		BuiltInRegistries.registry(Registries.f_256932_).register(GensokyoLegacy.loc("test_noise"), settings);
		var gen = generator("""
				{"type": "gensokyolegacy:gensokyo", "settings": "gensokyolegacy:test_noise",
				 "biome_source": {"type": "minecraft:fixed", "biome": "gensokyolegacy:test_plains"}}""");
		assertTrue(gen instanceof GensokyoChunkGenerator);
		var picker = ((GensokyoChunkGenerator) gen).f_188607_.get();
		assertTrue(picker.computeFluid(0, -47, 0).fluidType.is(Blocks.f_49991_));
		assertEquals(-46, picker.computeFluid(0, -47, 0).fluidLevel);
		assertTrue(picker.computeFluid(5, -46, 5).fluidType.is(Blocks.WATER));
		assertEquals(63, picker.computeFluid(5, 100, 5).fluidLevel);
		// saved again under the mod's own type
		var saved = ChunkGenerator.CODEC.encodeStart(ops(), gen).getOrThrow(false, e -> {
		}).getAsJsonObject();
		assertEquals("gensokyolegacy:gensokyo", saved.get("type").getAsString());
	}

	// a player moved to the Gap stands in the mod's empty dimension: its one biome, night for ever,
	// no sky light, air all round; the client is sent that level
	@Test
	void playerMovedToTheGapStandsInTheEmptyDimension() throws Exception {
		var host = HostLauncher.load(run);
		var gap = host.server.m_129880_(GLDimensionGen.GAP);
		assertNotNull(host.server.m_129880_(GensokyoDimension.GENSOKYO));
		TravelModeUtil.teleportPlayer(host.player, gap, new Vec3(0.5, 100, 0.5));
		host.tick(1);
		assertEquals(gap, host.player.m_9236_());
		assertFalse(host.level.getAllEntities().contains(host.player));
		var pos = host.player.m_20183_();
		assertTrue(gap.m_7726_().m_8481_().m_62218_().m_203407_(0, 25, 0, gap.m_7726_().m_214994_().m_224579_()).m_203565_(GapBiomeGen.KEY));
		assertEquals(18000, gap.m_46468_());
		assertEquals(0, gap.m_45517_(LightLayer.SKY, pos));
		assertTrue(gap.m_8055_(pos.m_7495_()).isAir());
		assertEquals(GLDimensionGen.GAP, Minecraft.m_91087_().f_91073_.dimension());
		TravelModeUtil.teleportPlayer(host.player, host.level, new Vec3(0.5, 64, 0.5));
	}
}
