/*
 * Builds the data-generation entries for a custom dimension: noise parameters, density functions,
 * noise generator settings, surface rules, a dimension type, a chunk generator and a multi-noise
 * biome source. densityFunctions registers small-scale climate functions and the terrain shaping
 * chain (offset, factor, depth, sloped cheese, barrier, floodedness, large caves). noiseSettings
 * then builds the vanilla overworld noise router through a getter that swaps several vanilla
 * terrain keys for these, and replaces a few router slots directly. The biome source sorts biomes
 * by continentalness regions and depth bands whose edges match the offset spline knots, so biome
 * placement follows terrain height. Everything is wired by resource key, so each referenced
 * density function and noise must exist in its registry when the settings are built.
 */
package dev.valvalia.gensokyolegacy.content.dimension;

import com.mojang.datafixers.util.Pair;

import dev.valvalia.gensokyolegacy.compat.datagen.DataProviderInitializer;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.AnimalRealmBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.BambooForestOfTheLostBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.FormerHellBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.GenbuRavineBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.HellOfBlazingFiresBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.HellOfBloodPoolsBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.HillOfTheNamelessBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MagicalForestBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MistyLakeBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MistyLakeShoreBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MountainInteriorBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MuenzukaBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MyourenTempleBarrensBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.PlainOfThePastBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SakuraForestBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SanctuaryBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SecretHeavenCliffBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.SunflowerPlainsBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.TenguSettlementBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.UntroddenValleyBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.YoukaiMountainFoothillsBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.YoukaiMountainSummitBiomeGen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.OptionalLong;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.SurfaceRuleData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.CubicSpline;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.MultiNoiseBiomeSource;
import net.minecraft.world.level.biome.OverworldBiomeBuilder;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.NoiseRouter;
import net.minecraft.world.level.levelgen.NoiseRouterData;
import net.minecraft.world.level.levelgen.NoiseSettings;
import net.minecraft.world.level.levelgen.Noises;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Holds only static data and builders; WORLD_BOTTOM and WORLD_HEIGHT feed the dimension type, the
 * noise settings and every vertical gradient, so changing one moves all of them together.
 */
public class GensokyoDimension {

	/**
	 * The dimension type, noise settings and level stem keys share one id, each in its own
	 * registry.
	 */
	public static final ResourceKey<DimensionType> DT_GENSOKYO = ResourceKey.m_135785_(Registries.f_256787_, GensokyoLegacy.loc("gensokyo"));

	public static final ResourceKey<NoiseGeneratorSettings> NS_GENSOKYO = ResourceKey.m_135785_(Registries.f_256932_, GensokyoLegacy.loc("gensokyo"));

	public static final ResourceKey<LevelStem> LEVEL_GENSOKYO = ResourceKey.m_135785_(Registries.f_256862_, GensokyoLegacy.loc("gensokyo"));

	/**
	 * Derived from the level stem key, so the level id always matches the stem id.
	 */
	public static final ResourceKey<Level> GENSOKYO = Registries.m_257551_(LEVEL_GENSOKYO);

	public static final ResourceKey<DensityFunction> DF_OFFSET = df("offset");
	public static final ResourceKey<DensityFunction> DF_FACTOR = df("factor");
	public static final ResourceKey<DensityFunction> DF_DEPTH = df("depth");
	public static final ResourceKey<DensityFunction> DF_SLOPED_CHEESE = df("sloped_cheese");
	public static final ResourceKey<DensityFunction> DF_LARGE_CAVES = df("large_caves");
	public static final ResourceKey<DensityFunction> DF_BARRIER = df("barrier");
	public static final ResourceKey<DensityFunction> DF_FLUID_FLOODEDNESS = df("fluid_level_floodedness");

	public static final ResourceKey<NormalNoise.NoiseParameters> N_CONTINENTS_SMALL = nn("continentalness_small");
	public static final ResourceKey<NormalNoise.NoiseParameters> N_TEMPERATURE_SMALL = nn("temperature_small");
	public static final ResourceKey<NormalNoise.NoiseParameters> N_VEGETATION_SMALL = nn("vegetation_small");
	public static final ResourceKey<NormalNoise.NoiseParameters> N_EROSION_SMALL = nn("erosion_small");

	public static final ResourceKey<DensityFunction> DF_CONTINENTS_SMALL = df("continents_small");
	public static final ResourceKey<DensityFunction> DF_TEMPERATURE_SMALL = df("temperature_small");
	public static final ResourceKey<DensityFunction> DF_VEGETATION_SMALL = df("vegetation_small");
	public static final ResourceKey<DensityFunction> DF_EROSION_SMALL = df("erosion_small");

	private static final ResourceKey<DensityFunction> VANILLA_SLOPED_CHEESE = vanilla("overworld/sloped_cheese");
	private static final ResourceKey<DensityFunction> VANILLA_BASE_3D_NOISE = vanilla("overworld/base_3d_noise");
	private static final ResourceKey<DensityFunction> VANILLA_NETHER_BASE_3D_NOISE = vanilla("nether/base_3d_noise");
	private static final ResourceKey<DensityFunction> VANILLA_SHIFT_X = vanilla("shift_x");
	private static final ResourceKey<DensityFunction> VANILLA_SHIFT_Z = vanilla("shift_z");

	/**
	 * Covers the whole climate axis; used for weirdness on every biome entry and for the unused
	 * axes of the mountain interior entry.
	 */
	private static final Climate.Parameter FULL_RANGE = Climate.Parameter.m_186822_(-1, 1);

	/**
	 * Depth thresholds compared against the router's depth value, which grows as y falls (see
	 * densityFunctions), so larger numbers mean deeper.
	 */
	private static final float SURFACE_DEPTH = 0.1F;
	private static final float CAVE_DEPTH = 0.3F;
	private static final float DEEP_DEPTH = 0.53F;
	private static final float HELL_DEPTH = 1.7F;

	private static final float HELL_FLOOR = 2.0F;

	/**
	 * Continentalness limits for the underground biomes (up to 0.22) and the cave biomes (from
	 * 0.5).
	 */
	private static final float UNDERGROUND_CONT = 0.22F;
	private static final float CAVE_CONT = 0.5F;

	private static final float CAVE_CONT_CEILING = 1.0F;
	/**
	 * Depth bands: SHALLOW reaches up to 0.1, CAVE_BAND spans 0.3 to 0.53, DEEP 0.53 to 1.5 and
	 * HELL 1.7 to 2.0; the ranges between them are left for the biome source's nearest-point
	 * match.
	 */
	private static final Band SHALLOW = new Band(-1.5F, SURFACE_DEPTH);
	private static final Band DEEP = new Band(DEEP_DEPTH, 1.5F);
	private static final Band HELL = new Band(HELL_DEPTH, HELL_FLOOR);
	private static final Band CAVE_BAND = new Band(CAVE_DEPTH, DEEP_DEPTH);

	private static final Band CAVE_CONTINENTALNESS = new Band(CAVE_CONT, CAVE_CONT_CEILING);
	private static final Band UNDERGROUND_CONTINENTALNESS = new Band(-1F, UNDERGROUND_CONT);

	/**
	 * Gate used by largeCaves: 3 times depth minus 0.25, clamped to 0..1; values below
	 * CAVE_GATE_DEAD keep the solid ceiling value.
	 */
	private static final double CAVE_GATE_GAIN = 3.0;
	private static final double CAVE_GATE_FLOOR = 0.25;
	private static final double CAVE_GATE_DEAD = 0.25;

	private static final double CAVE_CEILING = 1.0;
	private static final double CAVE_GAIN = 20.0;
	private static final double CAVE_BIAS = 1.2;

	/**
	 * Slide bands for slideNetherLike, as offsets from the world top and bottom in blocks.
	 */
	private static final int CAVE_ROOF_BAND = 24;
	private static final double CAVE_ROOF_VALUE = 0.9375;
	private static final int CAVE_FLOOR_BAND_FROM = -8;
	private static final int CAVE_FLOOR_BAND_TO = 24;
	private static final double CAVE_FLOOR_VALUE = 2.5;
	private static final int BEDROCK_FLOOR = 4;

	private static final int WORLD_BOTTOM = -64;
	private static final int WORLD_HEIGHT = 384;

	/**
	 * Below y -60 large caves stay at the solid baseline value; from -48 up the carved value
	 * applies fully.
	 */
	private static final int CAVE_BASE_DEAD_Y = -60;
	private static final int CAVE_BASE_LIVE_Y = -48;

	/**
	 * Scales and biases for the barrier and fluid floodedness noises; the bias is added after
	 * sampling.
	 */
	private static final double BARRIER_XZ = 0.25;
	private static final double BARRIER_Y = 0.125;
	private static final double BARRIER_BIAS = 0.2;
	private static final double FLUIDEDNESS_BIAS = 0.08;

	/**
	 * Continentalness boundaries between the six surface regions; each edge is also a knot of
	 * offsetSpline, so a region boundary coincides with a terrain height step.
	 */
	private static final float[] REGION_EDGES = {-0.53F, -0.437F, 0.108F, 0.329F, 0.595F};

	/**
	 * Half-width of the gaps cut on each side of region edges and around zero on the climate axes;
	 * points in a gap fall to the nearest entry.
	 */
	private static final float GAP = 0.010F;

	private static final Band FULL_PLANE = new Band(-1, 1);

	/**
	 * COLD/HOT, DRY/HUMID and LOW/HIGH erosion split each axis at zero, leaving the -0.01..0.01
	 * strip uncovered.
	 */
	private static final Band COLD = new Band(-1, -GAP);
	private static final Band HOT = new Band(GAP, 1);

	private static final Band DRY = new Band(-1, -GAP);
	private static final Band HUMID = new Band(GAP, 1);

	private static final Band LOW_EROSION = new Band(-1, -GAP);
	private static final Band HIGH_EROSION = new Band(GAP, 1);

	/**
	 * One list per continentalness region, ordered from lowest to highest; its size must equal
	 * REGION_EDGES.length + 1 (six), or biomeSource indexes past the end.
	 */
	private static final List<List<Cell>> SURFACE = List.of(
			List.of(new Cell(MistyLakeBiomeGen.KEY, FULL_PLANE, FULL_PLANE)),
			List.of(new Cell(MistyLakeShoreBiomeGen.KEY, FULL_PLANE, FULL_PLANE)),
			List.of(new Cell(SunflowerPlainsBiomeGen.KEY, HOT, HUMID, LOW_EROSION),
					new Cell(MuenzukaBiomeGen.KEY, COLD, HUMID, LOW_EROSION),
					new Cell(PlainOfThePastBiomeGen.KEY, HOT, DRY, LOW_EROSION),
					new Cell(MyourenTempleBarrensBiomeGen.KEY, COLD, DRY, LOW_EROSION),
					new Cell(MagicalForestBiomeGen.KEY, HOT, HUMID, HIGH_EROSION),
					new Cell(BambooForestOfTheLostBiomeGen.KEY, COLD, HUMID, HIGH_EROSION),
					new Cell(SakuraForestBiomeGen.KEY, HOT, DRY, HIGH_EROSION),
					new Cell(HillOfTheNamelessBiomeGen.KEY, COLD, DRY, HIGH_EROSION)),
			List.of(new Cell(UntroddenValleyBiomeGen.KEY, HOT, HUMID),
					new Cell(GenbuRavineBiomeGen.KEY, COLD, HUMID),
					new Cell(YoukaiMountainFoothillsBiomeGen.KEY, HOT, DRY),
					new Cell(SanctuaryBiomeGen.KEY, COLD, DRY)),
			List.of(new Cell(TenguSettlementBiomeGen.KEY, FULL_PLANE, HUMID),
					new Cell(SecretHeavenCliffBiomeGen.KEY, FULL_PLANE, DRY)),
			List.of(new Cell(YoukaiMountainSummitBiomeGen.KEY, FULL_PLANE, FULL_PLANE))
	);

	/**
	 * Kept as a field because the same cell is placed twice: once in the deep underground set and
	 * once for the hell depth band.
	 */
	private static final Cell HELL_CELL = new Cell(FormerHellBiomeGen.KEY, COLD, HUMID);

	/**
	 * Four cells, one per temperature and humidity quadrant, all placed at DEEP depth with
	 * UNDERGROUND_CONTINENTALNESS.
	 */
	private static final List<Cell> UNDERGROUND = List.of(
			HELL_CELL,
			new Cell(AnimalRealmBiomeGen.KEY, COLD, DRY),
			new Cell(HellOfBloodPoolsBiomeGen.KEY, HOT, HUMID),
			new Cell(HellOfBlazingFiresBiomeGen.KEY, HOT, DRY)
	);

	/**
	 * Registers the density function and noise settings builders with the data provider;
	 * noiseSettings looks density functions up by key, so both must be part of the same data run.
	 */
	public static void init(DataProviderInitializer init) {
		init.add(Registries.f_257040_, GensokyoDimension::densityFunctions);
		init.add(Registries.f_256932_, GensokyoDimension::noiseSettings);
	}

	/**
	 * Each parameter set is a first octave followed by one amplitude per octave; zero amplitudes
	 * contribute nothing to the result.
	 */
	public static void noises(BootstapContext<NormalNoise.NoiseParameters> ctx) {
		ctx.m_255272_(N_CONTINENTS_SMALL, new NormalNoise.NoiseParameters(-7, 1.0, 1.0, 2.0, 2.0, 2.0, 1.0, 1.0, 1.0, 1.0));
		ctx.m_255272_(N_TEMPERATURE_SMALL, new NormalNoise.NoiseParameters(-8, 1.5, 0.0, 1.0, 0.0, 0.0, 0.0));
		ctx.m_255272_(N_VEGETATION_SMALL, new NormalNoise.NoiseParameters(-7, 1.0, 1.0, 0.0, 0.0, 0.0, 0.0));
		ctx.m_255272_(N_EROSION_SMALL, new NormalNoise.NoiseParameters(-8, 1.0, 1.0, 0.0, 1.0, 1.0));
	}

	/**
	 * Vertical range comes from WORLD_BOTTOM and WORLD_HEIGHT (-64 up to 320) with cell sizes 1
	 * and 2; after the surface rules and spawn target, the trailing arguments set sea level 63,
	 * keep mob generation, enable aquifers and ore veins, and use the non-legacy random source.
	 */
	private static void noiseSettings(BootstapContext<NoiseGeneratorSettings> ctx) {
		ctx.m_255272_(NS_GENSOKYO, new NoiseGeneratorSettings(
				NoiseSettings.m_224525_(WORLD_BOTTOM, WORLD_HEIGHT, 1, 2),
				Blocks.f_50069_.m_49966_(),
				Blocks.f_49990_.m_49966_(),
				smallClimateRouter(new FlatTerrainFunctions(ctx.m_255420_(Registries.f_257040_)), ctx.m_255420_(Registries.f_256865_), ctx.m_255420_(Registries.f_257040_)),
				surfaceRules(),
				new OverworldBiomeBuilder().m_187154_(),
				63, false, true, true, false
		));
	}

	/**
	 * Surface rules are tried in sequence and the first entry that yields a block wins, so bedrock
	 * comes first and the library's default rules last as a fallback.
	 */
	private static SurfaceRules.RuleSource surfaceRules() {
		// Floor blocks of the lake biomes: on the floor and under the negated water check, a steep
		// check chooses between two states.
		var freshWaterFloor = SurfaceRules.m_189394_(SurfaceRules.f_189375_,
				SurfaceRules.m_189394_(UNDERWATER,
						SurfaceRules.m_198272_(
								SurfaceRules.m_189394_(SurfaceRules.m_189381_(),
										SurfaceRules.m_189390_(Blocks.f_50069_.m_49966_())),
								SurfaceRules.m_189390_(Blocks.f_49992_.m_49966_())
						)
				)
		);
		// Covers blocks within two below the floor surface when under water, for the lake biomes.
		var freshWaterThinCover = SurfaceRules.m_189394_(UNDER_BED,
				SurfaceRules.m_189394_(UNDERWATER,
						SurfaceRules.m_189390_(Blocks.f_49994_.m_49966_())
				)
		);

		// Shore variant, reached only by positions in the shore biome that the earlier lake rule
		// did not already cover, because the shore biome is matched by both.
		var freshWaterMbShore = SurfaceRules.m_198272_(
				SurfaceRules.m_189394_(SurfaceRules.f_189375_,
						SurfaceRules.m_189394_(SurfaceRules.m_189382_(-1, 0),
								SurfaceRules.m_189390_(Blocks.f_49992_.m_49966_())
						)
				),
				SurfaceRules.m_189394_(UNDER_BED,
						SurfaceRules.m_189394_(UNDERWATER,
								SurfaceRules.m_189390_(Blocks.f_49994_.m_49966_())
						)
				)
		);

		var snowyPeak = SurfaceRules.m_189394_(SurfaceRules.m_189381_(), SurfaceRules.m_189390_(Blocks.f_50069_.m_49966_()));

		// Biome-specific branches sit between the bedrock rule and the default fallback; a biome
		// not listed here falls through to the default rules.
		return SurfaceRules.m_198272_(
				bedrockFloor(),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(MistyLakeBiomeGen.KEY, MistyLakeShoreBiomeGen.KEY),
						SurfaceRules.m_198272_(
								freshWaterFloor,
								freshWaterThinCover
						)
				),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(YoukaiMountainSummitBiomeGen.KEY),
						SurfaceRules.m_198272_(
								SurfaceRules.m_189394_(SurfaceRules.m_189381_(), SurfaceRules.m_189390_(Blocks.f_50069_.m_49966_())),
								SurfaceRules.m_189394_(SurfaceRules.m_189409_(YoukaiMountainSummitBiomeGen.SUMMIT_SURFACE, -0.6),
										SurfaceRules.m_189390_(Blocks.f_49994_.m_49966_())
								),
								SurfaceRules.m_189390_(Blocks.f_50069_.m_49966_())
						)
				),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(MistyLakeShoreBiomeGen.KEY), freshWaterMbShore),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(SecretHeavenCliffBiomeGen.KEY), snowyPeak),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(MountainInteriorBiomeGen.KEY), SurfaceRules.m_189390_(Blocks.f_50069_.m_49966_())),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(HellOfBloodPoolsBiomeGen.KEY),
						hellPalette(Blocks.f_50134_, Blocks.f_50699_, Blocks.f_50730_)),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(AnimalRealmBiomeGen.KEY),
						hellPalette(Blocks.f_220843_, Blocks.f_50493_, Blocks.f_152550_)),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(HellOfBlazingFiresBiomeGen.KEY),
						hellPalette(Blocks.f_50730_, Blocks.f_50450_, Blocks.f_50137_)),
				SurfaceRules.m_189394_(SurfaceRules.m_189416_(FormerHellBiomeGen.KEY),
						hellPalette(Blocks.f_50222_, Blocks.f_50224_, Blocks.f_152555_)),
				SurfaceRuleData.m_194807_()
		);
	}

	/**
	 * A static field declared below surfaceRules; it is set during class initialisation, before
	 * any bootstrap calls surfaceRules, but a static initializer placed above it that called
	 * surfaceRules would see null.
	 */
	private static final SurfaceRules.ConditionSource UNDERWATER =
			SurfaceRules.m_189392_(SurfaceRules.m_189382_(0, 0));

	/**
	 * Negates a block check against a vertical anchor at 5 with no surface-depth multiplier,
	 * placing a single state at and near the bottom of the world.
	 */
	private static SurfaceRules.RuleSource bedrockFloor() {
		return SurfaceRules.m_189394_(SurfaceRules.m_189392_(SurfaceRules.m_189400_(VerticalAnchor.m_158930_(5), 0)),
				SurfaceRules.m_189390_(Blocks.f_50752_.m_49966_()));
	}

	/**
	 * Matches blocks within two of the floor surface, without adding the surface depth.
	 */
	private static final SurfaceRules.ConditionSource UNDER_BED =
			SurfaceRules.m_202176_(2, false, CaveSurface.FLOOR);

	/**
	 * Three layers per hell biome: floor on the exposed floor, underFloor within three blocks
	 * beneath it, body everywhere else in the biome.
	 */
	private static SurfaceRules.RuleSource hellPalette(Block floor, Block underFloor, Block body) {
		return SurfaceRules.m_198272_(
				SurfaceRules.m_189394_(SurfaceRules.f_189375_, SurfaceRules.m_189390_(floor.m_49966_())),
				SurfaceRules.m_189394_(SurfaceRules.m_202176_(3, false, CaveSurface.FLOOR), SurfaceRules.m_189390_(underFloor.m_49966_())),
				SurfaceRules.m_189390_(body.m_49966_())
		);
	}

	/**
	 * Starts from the overworld router built through the redirecting getter and rebuilds it,
	 * replacing barrier, floodedness, temperature and vegetation with this class's functions, and
	 * combining the final density with the large cave function; the other slots are copied from
	 * the vanilla router.
	 */
	private static NoiseRouter smallClimateRouter(
			HolderGetter<DensityFunction> densities,
			HolderGetter<NormalNoise.NoiseParameters> noises,
			HolderGetter<DensityFunction> registry
	) {
		NoiseRouter r = OverworldNoiseRouter.overworld(densities, noises);
		return new NoiseRouter(
				reference(registry.m_255043_(DF_BARRIER)),
				reference(registry.m_255043_(DF_FLUID_FLOODEDNESS)),
				r.f_209380_(), r.f_209381_(),
				reference(registry.m_255043_(DF_TEMPERATURE_SMALL)),
				reference(registry.m_255043_(DF_VEGETATION_SMALL)),
				r.f_209386_(), r.f_209387_(), r.f_209388_(), r.f_209389_(),
				r.f_209390_(),
				DensityFunctions.m_208375_(r.f_209391_(), reference(registry.m_255043_(DF_LARGE_CAVES))),
				r.f_209392_(), r.f_209393_(), r.f_209394_()
		);
	}

	/**
	 * Continentalness is registered first because the offset and factor splines take its holder;
	 * offset is registered before depth references it, and depth before the sloped cheese and
	 * large caves use it.
	 */
	private static void densityFunctions(BootstapContext<DensityFunction> ctx) {
		HolderGetter<DensityFunction> densities = ctx.m_255420_(Registries.f_257040_);
		HolderGetter<NormalNoise.NoiseParameters> noises = ctx.m_255420_(Registries.f_256865_);

		var continentalness = ctx.m_255272_(DF_CONTINENTS_SMALL,
				smallClimate(densities, noises.m_255043_(N_CONTINENTS_SMALL)));
		ctx.m_255272_(DF_TEMPERATURE_SMALL, smallClimate(densities, noises.m_255043_(N_TEMPERATURE_SMALL)));
		ctx.m_255272_(DF_VEGETATION_SMALL, smallClimate(densities, noises.m_255043_(N_VEGETATION_SMALL)));
		ctx.m_255272_(DF_EROSION_SMALL, smallClimate(densities, noises.m_255043_(N_EROSION_SMALL)));

		// Offset is a constant -0.50375 plus the spline, mixed with the blend offset; at
		// continentalness -0.5 the spline gives 0.0038, so the offset is about -0.5.
		var offset = ctx.m_255272_(DF_OFFSET,
				DensityFunctions.m_208293_(
						DensityFunctions.m_208264_(-0.50375F),
						blended(DensityFunctions.m_224020_(offsetSpline(continentalness)),
								DensityFunctions.m_208372_())));
		var factor = ctx.m_255272_(DF_FACTOR,
				blended(DensityFunctions.m_224020_(factorSpline(continentalness)),
						DensityFunctions.m_208264_(10.0)));

		// Depth is a gradient from 1.5 at y -64 to -1.5 at y 320 plus the offset, so it reaches
		// zero at y = 128 + 128·offset: offset -0.5 gives y 64, offset 0 gives y 128, and offset
		// 0.5 gives y 192.
		var depth = ctx.m_255272_(DF_DEPTH,
				DensityFunctions.m_208293_(
						DensityFunctions.m_208266_(WORLD_BOTTOM, WORLD_BOTTOM + WORLD_HEIGHT, 1.5, -1.5),
						reference(offset)));

		// Four times depth·factor, passed through a shaping call, plus the vanilla overworld 3D
		// noise; the router reads this through the redirected sloped cheese key.
		ctx.m_255272_(DF_SLOPED_CHEESE,
				DensityFunctions.m_208293_(
						DensityFunctions.m_208363_(
								DensityFunctions.m_208264_(4.0),
								DensityFunctions.m_208363_(reference(depth), reference(factor)).m_208233_()),
						reference(densities.m_255043_(VANILLA_BASE_3D_NOISE))));

		// The barrier noise sampled at horizontal scale 0.25 and vertical scale 0.125, then raised
		// by 0.2.
		ctx.m_255272_(DF_BARRIER,
				DensityFunctions.m_208293_(
						DensityFunctions.m_208368_(noises.m_255043_(Noises.f_189287_), BARRIER_XZ, BARRIER_Y),
						DensityFunctions.m_208264_(BARRIER_BIAS)));

		ctx.m_255272_(DF_FLUID_FLOODEDNESS,
				DensityFunctions.m_208293_(
						DensityFunctions.m_208368_(noises.m_255043_(Noises.f_189288_), 1.0, 0.67),
						DensityFunctions.m_208264_(FLUIDEDNESS_BIAS)));

		// Large caves take the registered depth through a reference, so they track the same
		// surface height as the terrain.
		ctx.m_255272_(DF_LARGE_CAVES, largeCaves(densities, reference(depth)));
	}

	/**
	 * Builds a density that stays at the solid value 1.0 near the surface and below y -60, and
	 * otherwise uses a scaled nether-style noise; the router combines it with the overworld final
	 * density.
	 */
	private static DensityFunction largeCaves(
			HolderGetter<DensityFunction> densities,
			DensityFunction depth
	) {
		// 0 near the surface, rising to 1 deeper down
		DensityFunction nearSurface = DensityFunctions.m_208293_(
				DensityFunctions.m_208363_(DensityFunctions.m_208264_(CAVE_GATE_GAIN), depth),
				DensityFunctions.m_208264_(-CAVE_GATE_FLOOR)).m_208220_(0.0, 1.0);

		// The slid nether base noise, times 0.64, shaped, then multiplied by 20 and raised by 1.2
		// so that only strong noise values drop below zero.
		DensityFunction shaped = DensityFunctions.m_208293_(
				DensityFunctions.m_208363_(
						DensityFunctions.m_208264_(CAVE_GAIN),
						DensityFunctions.m_208363_(
								DensityFunctions.m_208281_(DensityFunctions.m_208389_(
										slideNetherLike(reference(densities.m_255043_(VANILLA_NETHER_BASE_3D_NOISE))))),
								DensityFunctions.m_208264_(0.64)).m_208234_()),
				DensityFunctions.m_208264_(CAVE_BIAS));

		DensityFunction baseline = DensityFunctions.m_208266_(CAVE_BASE_DEAD_Y, CAVE_BASE_LIVE_Y, 0.0, 1.0);

		// While the gate is in [0, 0.25) the value is the solid constant 1.0; above that it blends
		// from 1.0 toward the shaped noise by the gate value, reaching the pure shaped value at a
		// gate of 1.
		DensityFunction replaceAir = DensityFunctions.m_208287_(
				nearSurface,
				0.0, CAVE_GATE_DEAD,
				DensityFunctions.m_208264_(CAVE_CEILING),
				DensityFunctions.m_224030_(nearSurface, 1.0, shaped));

		// Blends from 1.0 at y -60 to replaceAir at y -48; at y -54 each contributes half.
		return DensityFunctions.m_224030_(baseline, 1.0, replaceAir);
	}

	/**
	 * Like the nether slide: toward the top the value is pulled to 0.9375, and toward the bottom
	 * to 2.5.
	 */
	private static DensityFunction slideNetherLike(DensityFunction base) {
		int top = WORLD_BOTTOM + WORLD_HEIGHT;

		// Roof weight falls from 1 at y 296 to 0 at y 320, so base is used unchanged below 296 and
		// the value is exactly 0.9375 at 320.
		DensityFunction roof = DensityFunctions.m_208266_(
				top - CAVE_ROOF_BAND, top, 1.0, 0.0);
		DensityFunction inside = DensityFunctions.m_224030_(roof, CAVE_ROOF_VALUE, base);

		// Floor weight rises from 0 at y -72 to 1 at y -40; at the world bottom y -64 it is 0.25,
		// giving 2.5 + 0.25·(inside − 2.5).
		DensityFunction floor = DensityFunctions.m_208266_(
				WORLD_BOTTOM + CAVE_FLOOR_BAND_FROM,
				WORLD_BOTTOM + CAVE_FLOOR_BAND_TO,
				0.0, 1.0);
		return DensityFunctions.m_224030_(floor, CAVE_FLOOR_VALUE, inside);
	}

	/**
	 * Samples the given noise in two dimensions at a quarter horizontal scale, shifted by the
	 * vanilla shift_x and shift_z functions.
	 */
	private static DensityFunction smallClimate(
			HolderGetter<DensityFunction> densities,
			Holder<NormalNoise.NoiseParameters> noise
	) {
		return DensityFunctions.m_208296_(
				reference(densities.m_255043_(VANILLA_SHIFT_X)),
				reference(densities.m_255043_(VANILLA_SHIFT_Z)),
				0.25, noise);
	}

	/**
	 * From continentalness -0.5 to 0.734 each knot adds 0.125 to the offset; the knots at -0.53,
	 * 0.108, 0.329 and 0.595 equal REGION_EDGES, so each surface region spans a fixed height band,
	 * for example region 4 between zero-depth heights of about y 128 and y 192.
	 */
	private static CubicSpline<DensityFunctions.Spline.Point, DensityFunctions.Spline.Coordinate> offsetSpline(
			Holder<DensityFunction> continentalness
	) {
		return CubicSpline.m_184252_(new DensityFunctions.Spline.Coordinate(continentalness))
				.m_216114_(-1.1F, -0.1992F)
				.m_216114_(-0.8F, -0.1914F)
				.m_216114_(-0.7F, -0.1758F)
				.m_216114_(-0.65F, -0.1445F)
				.m_216114_(-0.6F, -0.0977F)
				.m_216114_(-0.56F, -0.0508F)
				.m_216114_(-0.53F, -0.0039F)
				.m_216114_(-0.5F, 0.0038F)
				.m_216114_(-0.118F, 0.1288F)
				.m_216114_(0.108F, 0.2538F)
				.m_216114_(0.255F, 0.3788F)
				.m_216114_(0.329F, 0.5038F)
				.m_216114_(0.38F, 0.6288F)
				.m_216114_(0.436F, 0.7538F)
				.m_216114_(0.505F, 0.8788F)
				.m_216114_(0.595F, 1.0038F)
				.m_216114_(0.734F, 1.1288F)
				.m_216114_(1.05F, 1.2227F)
				.m_216114_(1.3F, 1.2227F)
				.m_216114_(2.0F, 1.2227F)
				.m_184297_();
	}

	/**
	 * Two knots: 3.95 at continentalness -0.19 and 5.0 at 1.0, so higher ground gets a larger
	 * factor.
	 */
	private static CubicSpline<DensityFunctions.Spline.Point, DensityFunctions.Spline.Coordinate> factorSpline(
			Holder<DensityFunction> continentalness
	) {
		return CubicSpline.m_184252_(new DensityFunctions.Spline.Coordinate(continentalness))
				.m_216114_(-0.19F, 3.95F)
				.m_216114_(1.0F, 5.0F)
				.m_184297_();
	}

	/**
	 * Mixes the two inputs by the blend alpha and wraps the result in column caches, so each x/z
	 * column is evaluated once.
	 */
	private static DensityFunction blended(DensityFunction min, DensityFunction max) {
		return DensityFunctions.m_208361_(
				DensityFunctions.m_208373_(
						DensityFunctions.m_208301_(DensityFunctions.m_208360_(), max, min)));
	}

	/**
	 * Wraps a registry holder so the function is resolved by reference rather than copied inline.
	 */
	private static DensityFunction reference(Holder<DensityFunction> function) {
		return new DensityFunctions.HolderHolder(function);
	}

	/**
	 * No fixed time, sky light, no ceiling, not ultra-warm, natural, coordinate scale 1, beds
	 * work, respawn anchors do not, height -64 to 320 with the same logical height, ambient light
	 * 0; monster settings turn raids on with a light test from 0 to 7 and a block light limit of
	 * 0.
	 */
	public static DimensionType dimensionType() {
		return new DimensionType(
				OptionalLong.empty(),
				true, false, false, true,
				1.0, true, false,
				WORLD_BOTTOM, WORLD_HEIGHT, WORLD_HEIGHT,
				BlockTags.f_13058_,
				BuiltinDimensionTypes.f_223542_,
				0.0F,
				new DimensionType.MonsterSettings(false, true, UniformInt.m_146622_(0, 7), 0)
		);
	}

	/**
	 * Pairs the biome source with the registered noise settings, resolved by NS_GENSOKYO.
	 */
	public static GensokyoChunkGenerator chunkGenerator(BootstapContext<LevelStem> ctx) {
		return new GensokyoChunkGenerator(
				biomeSource(ctx.m_255420_(Registries.f_256952_)),
				ctx.m_255420_(Registries.f_256932_).m_255043_(NS_GENSOKYO)
		);
	}

	/**
	 * Adds 23 entries: 17 surface cells, four deep underground cells, the hell cell again at HELL
	 * depth, and the mountain interior for the cave band; the nearest entry to a sampled climate
	 * point wins.
	 */
	public static MultiNoiseBiomeSource biomeSource(HolderGetter<Biome> biomes) {
		List<Pair<Climate.ParameterPoint, Holder<Biome>>> values = new ArrayList<>();
		// Runs REGION_EDGES.length + 1 times, once per region and once per SURFACE list.
		for (int r = 0; r < REGION_EDGES.length + 1; r++) {
			Band region = region(r);
			for (Cell cell : SURFACE.get(r)) {
				values.add(cell(biomes, cell, region, SHALLOW));
			}
		}
		Band underground = UNDERGROUND_CONTINENTALNESS;
		for (Cell cell : UNDERGROUND) {
			values.add(cell(biomes, cell, underground, DEEP));
		}
		// Cave continentalness with HELL depth lets the first underground cell also appear below
		// the cave band.
		values.add(cell(biomes, HELL_CELL, CAVE_CONTINENTALNESS, HELL));
		// Mountain interior uses only continentalness and depth; every other axis is full range,
		// so within the cave band the other climates do not affect it.
		values.add(Pair.of(new Climate.ParameterPoint(
						FULL_RANGE, FULL_RANGE, CAVE_CONTINENTALNESS.parameter(),
						FULL_RANGE, CAVE_BAND.parameter(), FULL_RANGE, 0L),
				biomes.m_255043_(MountainInteriorBiomeGen.KEY)));
		return MultiNoiseBiomeSource.m_274596_(new Climate.ParameterList<>(values));
	}

	/**
	 * Shrinks each region by GAP on both sides, except that region 0 ends exactly at the first
	 * edge: the regions are -1..-0.53, -0.52..-0.447, -0.427..0.098, 0.118..0.319, 0.339..0.585
	 * and 0.605..1.
	 */
	private static Band region(int index) {
		float min = index == 0 ? -1F : REGION_EDGES[index - 1] + GAP;
		float max = index == REGION_EDGES.length ? 1F : REGION_EDGES[index] - GAP;
		if (index == 0) {
			max = REGION_EDGES[0];
		}
		return new Band(min, max);
	}

	/**
	 * Places the region as continentalness and the depth band as depth, with full-range weirdness
	 * and zero offset.
	 */
	private static Pair<Climate.ParameterPoint, Holder<Biome>> cell(
			HolderGetter<Biome> biomes, Cell cell, Band region, Band depth
	) {
		return Pair.of(new Climate.ParameterPoint(
						cell.temperature().parameter(), cell.humidity().parameter(), region.parameter(),
						cell.erosion().parameter(), depth.parameter(), FULL_RANGE, 0L),
				biomes.m_255043_(cell.biome()));
	}

	/**
	 * Subclasses NoiseRouterData only to call its overworld router builder from here.
	 */
	private static class OverworldNoiseRouter extends NoiseRouterData {
		private static NoiseRouter overworld(
				HolderGetter<DensityFunction> densities,
				HolderGetter<NormalNoise.NoiseParameters> noises
		) {
			// Both flags false; the density lookups it makes go through whatever getter is passed
			// in, which is how FlatTerrainFunctions takes effect.
			return NoiseRouterData.m_255262_(densities, noises, false, false);
		}
	}

	/**
	 * Redirects the vanilla overworld terrain functions to this dimension's replacements.
	 */
	private record FlatTerrainFunctions(
			HolderGetter<DensityFunction> inner
	) implements HolderGetter<DensityFunction> {

		@Override
		public Optional<Holder.Reference<DensityFunction>> m_254902_(ResourceKey<DensityFunction> key) {
			if (key.equals(NoiseRouterData.f_209455_)) return inner.m_254902_(DF_DEPTH);
			if (key.equals(NoiseRouterData.f_209454_)) return inner.m_254902_(DF_FACTOR);
			if (key.equals(VANILLA_SLOPED_CHEESE)) return inner.m_254902_(DF_SLOPED_CHEESE);
			if (key.equals(NoiseRouterData.f_209451_)) return inner.m_254902_(DF_CONTINENTS_SMALL);
			if (key.equals(NoiseRouterData.f_209452_)) return inner.m_254902_(DF_EROSION_SMALL);
			return inner.m_254902_(key);
		}

		@Override
		public Optional<HolderSet.Named<DensityFunction>> m_254901_(TagKey<DensityFunction> tag) {
			return inner.m_254901_(tag);
		}
	}

	/**
	 * Keys in the density function registry under the mod's namespace.
	 */
	private static ResourceKey<DensityFunction> df(String id) {
		return ResourceKey.m_135785_(Registries.f_257040_, GensokyoLegacy.loc(id));
	}

	private static ResourceKey<NormalNoise.NoiseParameters> nn(String id) {
		return ResourceKey.m_135785_(Registries.f_256865_, GensokyoLegacy.loc(id));
	}

	/**
	 * Keys for the vanilla density functions that this class reads or intercepts.
	 */
	private static ResourceKey<DensityFunction> vanilla(String path) {
		return ResourceKey.m_135785_(Registries.f_257040_,
				new ResourceLocation("minecraft", path));
	}

	/**
	 * A biome with its temperature, humidity and erosion ranges; these become the matching climate
	 * axes in biomeSource.
	 */
	private record Cell(
			ResourceKey<Biome> biome,
			Band temperature, Band humidity, Band erosion
	) {
		/**
		 * Leaves erosion at full range.
		 */
		Cell(ResourceKey<Biome> biome, Band temperature, Band humidity) {
			this(biome, temperature, humidity, FULL_PLANE);
		}
	}

	/**
	 * A closed min..max range on one climate axis, turned into a climate parameter when an entry
	 * is built.
	 */
	private record Band(float min, float max) {
		Climate.Parameter parameter() {
			return Climate.Parameter.m_186822_(min, max);
		}
	}

}
