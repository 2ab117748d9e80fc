/*
 * Builds data-generated biomes and the worldgen entries they depend on, and gathers helpers that
 * subclasses use to put them together. The static build method gives init one bootstrap callback
 * for each of four registries: biomes, configured features, placed features and noises. Each
 * callback walks all given generators and calls the matching instance hook, next to calls into
 * GensokyoBiomeFeatures, VegetationFeatureGen or GensokyoDimension. In the placed-feature callback
 * each generator gets a Registrar that appends every key it registers to that generator's placed
 * list. The shared list and all per-biome lists then go through checkOrder, which rejects
 * contradictory orderings. Subclasses supply build(ctx); the other hooks default to registering
 * nothing.
 */
package dev.valvalia.gensokyolegacy.init.data.biome;

import com.tterrag.registrate.util.entry.BlockEntry;

import dev.valvalia.gensokyolegacy.compat.datagen.DataProviderInitializer;
import dev.valvalia.gensokyolegacy.content.block.nature.FallenLeavesBlock;
import dev.valvalia.gensokyolegacy.content.dimension.GensokyoDimension;
import dev.valvalia.gensokyolegacy.content.worldgen.placement.CanopyFilter;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BiomeDefaultFeatures;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.Carvers;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.data.worldgen.placement.MiscOverworldPlacements;
import net.minecraft.data.worldgen.placement.NetherPlacements;
import net.minecraft.data.worldgen.placement.OrePlacements;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.Music;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.stateproviders.WeightedStateProvider;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.EnvironmentScanPlacement;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RandomOffsetPlacement;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Base for data-generated biomes: registers the biomes together with their configured features,
 * placed features and noises, and offers shared helpers for building them.
 */
public abstract class AbstractBiomeGen {

	// ---- shared carvers ----
	protected static final List<ResourceKey<ConfiguredWorldCarver<?>>> CARVERS =
			List.of(Carvers.f_126848_, Carvers.f_194741_);

	// ---- shared vanilla placement lists ----
	protected static final List<ResourceKey<PlacedFeature>> OVERWORLD_ORES = List.of(
			OrePlacements.f_195323_, OrePlacements.f_195324_, OrePlacements.f_195325_,
			OrePlacements.f_195326_, OrePlacements.f_195327_, OrePlacements.f_195328_,
			OrePlacements.f_195329_, OrePlacements.f_195330_, OrePlacements.f_195331_,
			OrePlacements.f_195332_, OrePlacements.f_195333_, OrePlacements.f_195334_,
			OrePlacements.f_195335_, OrePlacements.f_195336_, OrePlacements.f_195338_,
			OrePlacements.f_195339_, OrePlacements.f_195340_, OrePlacements.f_195302_,
			OrePlacements.f_195303_, OrePlacements.f_195304_, OrePlacements.f_195305_,
			OrePlacements.f_195306_, OrePlacements.f_195307_, OrePlacements.f_195312_,
			CavePlacements.f_195242_);
	/**
	 * Like the other key lists here, this is an immutable List.of whose order is kept when Layers
	 * adds its keys to a generation step.
	 */
	protected static final List<ResourceKey<PlacedFeature>> OVERWORLD_DISKS = List.of(
			MiscOverworldPlacements.f_195270_, MiscOverworldPlacements.f_195268_,
			MiscOverworldPlacements.f_195269_);
	protected static final List<ResourceKey<PlacedFeature>> LAVA_LAKES = List.of(
			MiscOverworldPlacements.f_195266_, MiscOverworldPlacements.f_195267_);
	protected static final List<ResourceKey<PlacedFeature>> SPRINGS = List.of(
			MiscOverworldPlacements.f_195276_, MiscOverworldPlacements.f_195274_);
	protected static final List<ResourceKey<PlacedFeature>> EMERALD = List.of(OrePlacements.f_195309_);
	protected static final List<ResourceKey<PlacedFeature>> INFESTED = List.of(OrePlacements.f_195308_);
	protected static final List<ResourceKey<PlacedFeature>> FREEZE_TOP_LAYER =
			List.of(MiscOverworldPlacements.f_195271_);

	protected static final List<ResourceKey<PlacedFeature>> NETHER_COMMON = List.of(
			NetherPlacements.f_195299_, NetherPlacements.f_195298_, NetherPlacements.f_195284_,
			NetherPlacements.f_195285_, VegetationPlacements.f_195404_, VegetationPlacements.f_195405_);
	/**
	 * These vanilla ground lists are fed to Layers directly and never pass through a Registrar, so
	 * checkOrder never sees their ordering.
	 */
	protected static final List<ResourceKey<PlacedFeature>> PLAINS_GROUND = List.of(
			CavePlacements.f_195243_,
			VegetationPlacements.f_195467_, VegetationPlacements.f_195421_,
			VegetationPlacements.f_197412_, VegetationPlacements.f_195451_,
			VegetationPlacements.f_195406_, VegetationPlacements.f_195407_,
			VegetationPlacements.f_195403_, VegetationPlacements.f_195450_);
	protected static final List<ResourceKey<PlacedFeature>> FOREST_GROUND = List.of(
			CavePlacements.f_195243_,
			VegetationPlacements.f_195424_, VegetationPlacements.f_195440_, VegetationPlacements.f_195415_,
			VegetationPlacements.f_195452_, VegetationPlacements.f_195406_, VegetationPlacements.f_195407_,
			VegetationPlacements.f_195403_, VegetationPlacements.f_195450_);
	protected static final List<ResourceKey<PlacedFeature>> TAIGA_GROUND = List.of(
			CavePlacements.f_195243_,
			VegetationPlacements.f_195469_, VegetationPlacements.f_195428_, VegetationPlacements.f_195415_,
			VegetationPlacements.f_195456_, VegetationPlacements.f_195408_, VegetationPlacements.f_195409_,
			VegetationPlacements.f_195403_, VegetationPlacements.f_195450_);
	protected static final List<ResourceKey<PlacedFeature>> MEADOW_GROUND = List.of(
			CavePlacements.f_195243_,
			VegetationPlacements.f_195467_, VegetationPlacements.f_195451_,
			VegetationPlacements.f_195419_, VegetationPlacements.f_195427_);
	protected static final List<ResourceKey<PlacedFeature>> CLIFF_GROUND = List.of(
			CavePlacements.f_195243_,
			VegetationPlacements.f_195438_, VegetationPlacements.f_195415_,
			VegetationPlacements.f_195453_, VegetationPlacements.f_195406_,
			VegetationPlacements.f_195407_, VegetationPlacements.f_195403_,
			VegetationPlacements.f_195450_);
	// Ground lists with their tree placement removed.
	protected static final List<ResourceKey<PlacedFeature>> FOREST_FLOOR =
			noTrees(FOREST_GROUND, VegetationPlacements.f_195440_);
	/**
	 * Static fields initialise in textual order, so each *_FLOOR must stay below the *_GROUND it
	 * filters; above it, noTrees would receive null. Here TAIGA_GROUND's nine entries become eight
	 * once f_195428_ is dropped.
	 */
	protected static final List<ResourceKey<PlacedFeature>> TAIGA_FLOOR =
			noTrees(TAIGA_GROUND, VegetationPlacements.f_195428_);
	/**
	 * CLIFF_GROUND has eight entries; dropping f_195438_ leaves the other seven in their original
	 * relative order.
	 */
	protected static final List<ResourceKey<PlacedFeature>> CLIFF_FLOOR =
			noTrees(CLIFF_GROUND, VegetationPlacements.f_195438_);

	// ---- shared magic numbers ----
	public static final float coldEnoughToSnow = 0.15F;

	/**
	 * The key that the biome callback in build registers this generator's Biome under.
	 */
	public final ResourceKey<Biome> key;
	/**
	 * Per-generator record of placed-feature keys in registration order. During the placed-feature
	 * callback a Registrar appends to this very list object, and the same object is then handed to
	 * checkOrder.
	 */
	private final List<ResourceKey<PlacedFeature>> placed = new ArrayList<>();

	protected AbstractBiomeGen(ResourceKey<Biome> key) {
		this.key = key;
	}

	/**
	 * Registers the biomes, configured features, placed features and noises of all given biome
	 * generators, and verifies that the recorded placed-feature orders are mutually consistent.
	 */
	public static void build(DataProviderInitializer init, AbstractBiomeGen... all) {
		// Each generator's build(ctx) result goes into the biome context under that generator's
		// key, in the order the generators were passed.
		init.add(Registries.f_256952_, ctx -> {
			for (var b : all) ctx.m_255272_(b.key, b.build(ctx));
		});
		init.add(Registries.f_256911_, ctx -> {
			// The shared configured features come before any generator's own configured hook
			// within this callback.
			VegetationFeatureGen.configured(ctx);
			GensokyoBiomeFeatures.configured(ctx);
			for (var b : all) b.configured(ctx);
		});
		init.add(Registries.f_256988_, ctx -> {
			// Configured-feature lookup shared by every Registrar in this callback, so placed
			// features can resolve their configured holders by key.
			var hg = ctx.m_255420_(Registries.f_256911_);
			// Shared placements first, then each biome's own, in registration order.
			var lists = new ArrayList<List<ResourceKey<PlacedFeature>>>();
			// Index 0 of lists holds the keys that GensokyoBiomeFeatures.placed registers;
			// per-biome lists follow in argument order.
			var shared = new ArrayList<ResourceKey<PlacedFeature>>();
			lists.add(shared);
			GensokyoBiomeFeatures.placed(new Registrar(ctx, hg, shared));
			for (var b : all) {
				// Passing b.placed itself, not a copy, means the generator's own field fills as
				// its placed hook runs.
				b.placed(new Registrar(ctx, hg, b.placed));
				lists.add(b.placed);
			}
			// Runs only after every placed feature in this callback is registered; a contradiction
			// throws IllegalArgumentException out of the callback.
			checkOrder(lists);
		});
		init.add(Registries.f_256865_, ctx -> {
			// Per-biome noises come first, then the dimension's noises.
			for (var b : all) b.noise(ctx);
			GensokyoDimension.noises(ctx);
		});
	}

	/**
	 * The only hook a subclass must implement; it receives the biome context and returns the
	 * finished Biome.
	 */
	protected abstract Biome build(BootstapContext<Biome> ctx);

	/**
	 * Default registers nothing. Overrides add this biome's configured features in the
	 * configured-feature callback.
	 */
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
	}

	/**
	 * Default registers nothing. Overrides should go through reg so their keys land in this
	 * generator's placed list and are order-checked.
	 */
	protected void placed(Registrar reg) {
	}

	/**
	 * Default registers nothing. Overrides add noise parameters in the noise callback.
	 */
	protected void noise(BootstapContext<NormalNoise.NoiseParameters> ctx) {
	}

	protected Layers layers(BootstapContext<Biome> ctx) {
		// Pulls the placed-feature and carver lookups from the biome context; the returned Layers
		// already holds the shared carvers.
		return new Layers(ctx.m_255420_(Registries.f_256988_), ctx.m_255420_(Registries.f_257003_));
	}

	protected BiomeGenerationSettings.Builder raw(BootstapContext<Biome> ctx) {
		// Same lookups as layers, but a plain builder with no carvers added.
		return new BiomeGenerationSettings.Builder(ctx.m_255420_(Registries.f_256988_), ctx.m_255420_(Registries.f_257003_));
	}

	/** Fails if the given placement orders cannot be merged into one consistent order (a cycle,
	 *  e.g. A before B in one list and B before A in another). Features without an edge between
	 *  them are fine. */
	private static void checkOrder(List<List<ResourceKey<PlacedFeature>>> lists) {
		// Maps each key to the set of keys that directly follow it in some list; these are its
		// outgoing edges.
		Map<ResourceKey<PlacedFeature>, Set<ResourceKey<PlacedFeature>>> after = new LinkedHashMap<>();
		for (var l : lists) {
			// Every key gets an entry, including the last or only key of a list, so keys with no
			// successors can still be emitted.
			for (var k : l) after.computeIfAbsent(k, x -> new LinkedHashSet<>());
			// Only adjacent pairs make edges, and longer orderings follow through the chain. Lists
			// [A,B,C] and [A,C] give A→{B,C}, B→{C}, C→{}.
			for (int i = 0; i + 1 < l.size(); i++) after.get(l.get(i)).add(l.get(i + 1));
		}
		// Working copy that shrinks; after keeps the full successor sets used by the readiness
		// test.
		var rem = new LinkedHashMap<>(after);
		var emitted = new LinkedHashSet<ResourceKey<PlacedFeature>>();
		while (!rem.isEmpty()) {
			var ready = new ArrayList<ResourceKey<PlacedFeature>>();
			// A key is ready once all of its successors have been emitted, so the order is built
			// from the end backwards. For A→{B,C}, B→{C}, C→{} the rounds emit C, then B, then A.
			for (var k : rem.keySet()) if (emitted.containsAll(after.get(k))) ready.add(k);
			// If keys remain but none is ready, every remaining key waits on another remaining
			// key, which means a cycle. [A,B] with [B,A] fails at once, as does one list that
			// repeats a key, such as [A,B,A] or [A,A].
			if (ready.isEmpty()) throw new IllegalArgumentException("feature order cycle among " + rem.keySet());
			// All keys ready in a round are emitted together; the next round can then free the
			// keys that precede them.
			emitted.addAll(ready);
			rem.keySet().removeAll(ready);
		}
	}

	/** Placement helpers over a fixed {@link BootstapContext} and configured-feature lookup. */
	public static final class Registrar {
		private final BootstapContext<PlacedFeature> ctx;
		/**
		 * Lookup used by feature() to turn configured-feature keys into holders.
		 */
		private final HolderGetter<ConfiguredFeature<?, ?>> configured;
		/** Keys registered through this registrar, in registration order. */
		private final List<ResourceKey<PlacedFeature>> order;

		/**
		 * Private, so only build creates Registrars, each tied to one placed-feature context and
		 * one order list.
		 */
		private Registrar(BootstapContext<PlacedFeature> ctx,
						  HolderGetter<ConfiguredFeature<?, ?>> configured,
						  List<ResourceKey<PlacedFeature>> order) {
			this.ctx = ctx;
			this.configured = configured;
			// Stored by reference: keys added through this registrar appear directly in the
			// caller's list, which build then hands to checkOrder.
			this.order = order;
		}

		public Holder<ConfiguredFeature<?, ?>> feature(ResourceKey<ConfiguredFeature<?, ?>> key) {
			// Resolves the key through the configured-feature lookup that build passed in.
			return this.configured.m_255043_(key);
		}

		public void placed(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> cf, PlacementModifier... m) {
			// Wraps the varargs in List.of, which rejects null elements, before delegating.
			placed(key, cf, List.of(m));
		}

		/** Registers the placed feature and records its key in this registrar's {@linkplain #order order}. */
		public void placed(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> cf, List<PlacementModifier> mods) {
			// Registration and recording happen together, so the order list shows exactly the call
			// order of placed(...) on this registrar.
			PlacementUtils.m_254943_(this.ctx, key, cf, mods);
			// The appended key gives checkOrder an edge from the previously recorded key to this
			// one.
			this.order.add(key);
		}

		/**
		 * Exposes the placed-feature context for registrations that bypass order recording.
		 */
		public BootstapContext<PlacedFeature> ctx() {
			return this.ctx;
		}

		// ---- shared placement-modifier skeletons ----

		/** Count, spread within the chunk, heightmap placement and biome check. */
		public void cover(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> cf, PlacementModifier count) {
			// Modifiers run in the order listed: the count multiplies positions, the spread moves
			// them inside the chunk, PlacementUtils.f_195354_ sets the height, and the biome check
			// comes last.
			placed(key, cf, count, InSquarePlacement.m_191715_(), PlacementUtils.f_195354_, BiomeFilter.m_191561_());
		}

		/** Count, spread within the chunk, extra filters, then the motion-blocking heightmap that
		 *  ignores leaves, and a biome check. */
		public void floor(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> cf, PlacementModifier count, PlacementModifier... extra) {
			// Modifier order is significant, because each modifier works on the positions produced
			// by the one before it.
			var list = new ArrayList<PlacementModifier>();
			list.add(count);
			list.add(InSquarePlacement.m_191715_());
			// Extra modifiers run after the in-chunk spread and before the heightmap placement, so
			// they see positions at their pre-heightmap height.
			list.addAll(List.of(extra));
			list.add(HeightmapPlacement.m_191702_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES));
			list.add(BiomeFilter.m_191561_());
			placed(key, cf, list);
		}

		/** Tree placement: like {@link #floor} but rejecting positions under water before the
		 *  heightmap placement. */
		public void trees(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> cf,
						  PlacementModifier count, PlacementModifier... extra) {
			var list = new ArrayList<PlacementModifier>();
			list.add(count);
			list.add(InSquarePlacement.m_191715_());
			list.addAll(List.of(extra));
			// Water-depth limit 0, placed before the height is set; unlike floor, this builder
			// then uses PlacementUtils.f_195354_ for the height instead of the no-leaves
			// heightmap.
			list.add(SurfaceWaterDepthFilter.m_191950_(0));
			list.add(PlacementUtils.f_195354_);
			list.add(BiomeFilter.m_191561_());
			placed(key, cf, list);
		}

		/** Litter placement: only where the {@link CanopyFilter} accepts the column, placed on the
		 *  motion-blocking heightmap that ignores leaves. */
		public void litter(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> cf, PlacementModifier count) {
			// CanopyFilter with arguments 4 and true sits between the spread and the heightmap, so
			// it decides on the spread column before any height is chosen.
			placed(key, cf, count, InSquarePlacement.m_191715_(), new CanopyFilter(4, true),
					HeightmapPlacement.m_191702_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES),
					BiomeFilter.m_191561_());
		}

		/**
		 * Deposit placement: after the count and spread, {@link EnvironmentScanPlacement} scans down
		 * (at most 12 blocks) for a solid block with air above, then offsets the position one block up.
		 */
		public void deposit(ResourceKey<PlacedFeature> key, Holder<ConfiguredFeature<?, ?>> cf, PlacementModifier count) {
			// PlacementUtils.f_195360_ sets the starting height before the scan. The scan tests
			// BlockPredicate.m_190432_() as its target and BlockPredicate.f_190393_ as the
			// condition for continuing, for at most 12 steps.
			placed(key, cf, count, InSquarePlacement.m_191715_(), PlacementUtils.f_195360_,
					EnvironmentScanPlacement.m_191657_(net.minecraft.core.Direction.DOWN,
							BlockPredicate.m_190432_(), BlockPredicate.f_190393_, 12),
					RandomOffsetPlacement.m_191877_(ConstantInt.m_146483_(1)), BiomeFilter.m_191561_());
		}

		/** An unregistered placed feature without modifiers. */
		public <FC extends FeatureConfiguration> Holder<PlacedFeature> inline(Feature<FC> feature, FC config) {
			// Returns a holder that is not registered in ctx and not added to order, so checkOrder
			// ignores it; it is meant for nesting inside other configurations.
			return PlacementUtils.m_206502_(feature, config);
		}
	}

	/**
	 * A {@link BiomeGenerationSettings.Builder} that pre-seeds the shared carvers and exposes the
	 * generation steps as named chaining methods.
	 */
	public static class Layers extends BiomeGenerationSettings.Builder {
		private Layers(HolderGetter<PlacedFeature> pf, HolderGetter<ConfiguredWorldCarver<?>> carvers) {
			super(pf, carvers);
			// Every Layers instance starts with both CARVERS keys in the AIR carving step, in list
			// order, before any feature is added.
			for (var c : CARVERS) this.m_255308_(GenerationStep.Carving.AIR, c);
		}

		private Layers add(GenerationStep.Decoration step, List<ResourceKey<PlacedFeature>> keys) {
			// Adds keys one by one in list order; the named methods below differ only in which
			// decoration step they target, and each returns this so calls can be chained.
			for (var k : keys) this.m_255155_(step, k);
			return this;
		}

		public Layers localMods(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.LOCAL_MODIFICATIONS, keys);
		}

		public Layers lakes(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.LAKES, keys);
		}

		public Layers structures(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.UNDERGROUND_STRUCTURES, keys);
		}

		public Layers surfaceStructures(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.SURFACE_STRUCTURES, keys);
		}

		public Layers ores(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.UNDERGROUND_ORES, keys);
		}

		public Layers underground(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.UNDERGROUND_DECORATION, keys);
		}

		public Layers springs(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.FLUID_SPRINGS, keys);
		}

		public Layers vegetation(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.VEGETAL_DECORATION, keys);
		}

		public Layers topLayer(List<ResourceKey<PlacedFeature>> keys) {
			return add(GenerationStep.Decoration.TOP_LAYER_MODIFICATION, keys);
		}
	}

	// ---- random-patch configs ----

	protected static RandomPatchConfiguration onDirt(int count, BlockStateProvider block) {
		// Defaults to an xz spread of 7 and a y spread of 3, with the feature fixed to
		// Feature.f_65741_. For example, onDirt(32, block) builds RandomPatchConfiguration(32, 7,
		// 3, ...).
		return patch(count, 7, 3, block, Feature.f_65741_);
	}

	protected static RandomPatchConfiguration onDirt(int count, int xzSpread, BlockStateProvider block) {
		// Same as the two-argument form, with the caller choosing the xz spread.
		return patch(count, xzSpread, 3, block, Feature.f_65741_);
	}

	protected static RandomPatchConfiguration patch(int count, int xzSpread, int ySpread, BlockStateProvider block,
													Feature<SimpleBlockConfiguration> feature) {
		// Each try places the block only where BlockPredicate.f_190393_ holds at the spot and the
		// block one step down matches BlockTags.f_144274_; both predicates must pass.
		return new RandomPatchConfiguration(count, xzSpread, ySpread,
				PlacementUtils.m_206498_(feature, new SimpleBlockConfiguration(block),
						BlockPredicate.m_190404_(BlockPredicate.f_190393_,
								BlockPredicate.m_224768_(Direction.DOWN.m_122436_(), BlockTags.f_144274_))));
	}

	/**
	 * Weighted fallen-leaf patch: every given species in each horizontal facing, with one layer
	 * weighted 3 and two layers weighted 1.
	 */
	protected static RandomPatchConfiguration fallenLeaves(int count, int xzSpread,
														   BlockEntry<FallenLeavesBlock>... species) {
		// Collects weighted states: for each species, four horizontal facings times two layer
		// counts.
		var weighted = SimpleWeightedRandomList.<BlockState>m_146263_();
		for (var entry : species) {
			var block = entry.get();
			var base = block.m_49966_();
			for (var dir : Direction.Plane.HORIZONTAL) {
				// The facing is set on the species' default state; the layer count is set on that
				// result in the next two lines.
				var state = base.m_61124_(FallenLeavesBlock.FACING, dir);
				// Weight 3 for one layer against 1 for two layers. With two species there are
				// 2×4×2 = 16 states and a total weight of 32, so one-layer states together come up
				// 24 times in 32, or 75%.
				weighted.m_146271_(state.m_61124_(FallenLeavesBlock.LAYERS, 1), 3);
				weighted.m_146271_(state.m_61124_(FallenLeavesBlock.LAYERS, 2), 1);
			}
		}
		// Reuses patch with a y spread of 3 and Feature.f_65741_, so the same placement predicate
		// applies as in onDirt.
		return patch(count, xzSpread, 3, new WeightedStateProvider(weighted.m_146270_()), Feature.f_65741_);
	}

	// ---- random-patch configs on specific ground ----

	protected static RandomPatchConfiguration onGround(int count, BlockStateProvider block, Block... ground) {
		// Only the count is passed, so both spreads come from FeatureUtils.m_206470_; the block
		// underneath must be one of the given ground blocks.
		return FeatureUtils.m_206470_(count,
				PlacementUtils.m_206498_(Feature.f_65741_, new SimpleBlockConfiguration(block),
						BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate.m_224771_(Direction.DOWN.m_122436_(), ground))));
	}

	protected static RandomPatchConfiguration onStone(int count, BlockStateProvider block) {
		// Same pattern as onGround, but the block below is tested with BlockPredicate.m_190433_
		// instead of a block list.
		return FeatureUtils.m_206470_(count,
				PlacementUtils.m_206498_(Feature.f_65741_, new SimpleBlockConfiguration(block),
						BlockPredicate.m_190404_(BlockPredicate.f_190393_, BlockPredicate.m_190433_(Direction.DOWN.m_122436_()))));
	}

	// ---- weighted block lists ----

	/** Weighted block-state builder for patch configs; each block contributes its default state. */
	protected static final class Palette {
		/**
		 * One builder per Palette; entries accumulate across add calls until build wraps them.
		 */
		private final SimpleWeightedRandomList.Builder<BlockState> builder = SimpleWeightedRandomList.m_146263_();

		public Palette() {
		}

		public Palette add(Block block, int weight) {
			// Uses the block's default state, so any block-state properties stay at their
			// defaults.
			return add(block.m_49966_(), weight);
		}

		/** Registered blocks. */
		public Palette add(BlockEntry<? extends Block> entry, int weight) {
			// Resolves the entry when add is called and takes its default state.
			return add(entry.get().m_49966_(), weight);
		}

		public Palette add(BlockState state, int weight) {
			// Returns this so that add calls can be chained before build.
			this.builder.m_146271_(state, weight);
			return this;
		}

		public BlockStateProvider build() {
			// Wraps the current entries in a WeightedStateProvider; further add calls after this
			// still write to the same builder.
			return new WeightedStateProvider(this.builder.m_146270_());
		}
	}

	/** Concatenates the given lists in order. */
	@SafeVarargs
	protected static <T> List<T> join(List<T>... part) {
		// Flattens the parts in argument order; Stream.toList yields an unmodifiable list, and
		// duplicates across parts are kept.
		return Arrays.stream(part).flatMap(Collection::stream).toList();
	}

	/** {@code ground} minus the given tree placements. */
	private static List<ResourceKey<PlacedFeature>> noTrees(List<ResourceKey<PlacedFeature>> ground,
															ResourceKey<PlacedFeature>... trees) {
		var banned = List.of(trees);
		// Drops every occurrence of each banned key and keeps the rest in their original order.
		return ground.stream().filter(t -> !banned.contains(t)).toList();
	}

	// ---- key helpers ----

	protected static ResourceKey<Biome> biome(String id) {
		// Biome ids use the bare id with no prefix; biome("x") becomes loc("x").
		return ResourceKey.m_135785_(Registries.f_256952_, GensokyoLegacy.loc(id));
	}

	protected static ResourceKey<ConfiguredFeature<?, ?>> cf(String id) {
		// Configured-feature ids get the "gensokyo_biome/" prefix, so cf("x") becomes
		// loc("gensokyo_biome/x").
		return ResourceKey.m_135785_(Registries.f_256911_, GensokyoLegacy.loc("gensokyo_biome/" + id));
	}

	protected static ResourceKey<PlacedFeature> pf(String id) {
		// Placed-feature ids get the same prefix as cf, so a configured and a placed feature can
		// share a name in their separate registries.
		return ResourceKey.m_135785_(Registries.f_256988_, GensokyoLegacy.loc("gensokyo_biome/" + id));
	}

	protected static BiomeGenerationSettings.Builder addDefaultOres(BiomeGenerationSettings.Builder b) {
		// Adds the vanilla defaults to b itself and returns that same builder for chaining.
		BiomeDefaultFeatures.m_126814_(b);
		return b;
	}

	// ---- biome construction ----

	protected static Biome biome(boolean precipitation, float temperature, float downfall,
								 int waterColor, int waterFogColor, int fogColor,
								 @Nullable Integer skyColor, @Nullable Integer grassColor,
								 @Nullable Integer foliageColor, MobSpawnSettings.Builder spawn,
								 BiomeGenerationSettings.PlainBuilder gen, @Nullable Music music) {
		var effects = new BiomeSpecialEffects.Builder()
				.m_48034_(waterColor)
				.m_48037_(waterFogColor)
				.m_48019_(fogColor);
		// With no explicit sky color, the sky is derived from temperature through
		// calculateSkyColor.
		if (skyColor != null) effects.m_48040_(skyColor);
		else effects.m_48040_(calculateSkyColor(temperature));
		// Music is passed through as given, including null.
		effects.m_48027_(AmbientMoodSettings.f_47387_).m_48021_(music);
		// A null grass or foliage color leaves that effect unset instead of passing a value.
		if (grassColor != null) effects.m_48045_(grassColor);
		if (foliageColor != null) effects.m_48043_(foliageColor);
		// Builds the effects, spawn settings and generation settings at this point, so later
		// changes to those builders do not reach this Biome.
		return new Biome.BiomeBuilder()
				.m_264558_(precipitation).m_47609_(temperature).m_47611_(downfall)
				.m_47603_(effects.m_48018_()).m_47605_(spawn.m_48381_())
				.m_47601_(gen.m_255380_()).m_47592_();
	}

	/** Default overworld water colors. */
	protected static Biome biome(boolean precipitation, float temperature, float downfall, int fogColor,
								 @Nullable Integer grassColor, @Nullable Integer foliageColor,
								 MobSpawnSettings.Builder spawn, BiomeGenerationSettings.PlainBuilder gen,
								 @Nullable Music bgm) {
		// Fixed water and water-fog colors, and a null sky color so the sky follows the
		// temperature.
		return biome(precipitation, temperature, downfall, 4159204, 329011, fogColor,
				null, grassColor, foliageColor, spawn, gen, bgm);
	}

	protected static Biome biome(boolean precipitation, float temperature, float downfall, int waterColor,
								 int fogColor, @Nullable Integer grassColor, @Nullable Integer foliageColor,
								 MobSpawnSettings.Builder spawn, BiomeGenerationSettings.PlainBuilder gen,
								 @Nullable Music bgm) {
		// The caller picks the water color; the water-fog color stays fixed and the sky is derived
		// from temperature.
		return biome(precipitation, temperature, downfall, waterColor, 329011, fogColor,
				null, grassColor, foliageColor, spawn, gen, bgm);
	}

	protected static Biome biome(boolean precipitation, float temperature, float downfall, int waterColor,
								 int fogColor, @Nullable Integer grassColor, @Nullable Integer foliageColor,
								 MobSpawnSettings.Builder spawn, BiomeGenerationSettings.PlainBuilder gen) {
		// Same as the overload above with no music.
		return biome(precipitation, temperature, downfall, waterColor, 329011, fogColor,
				null, grassColor, foliageColor, spawn, gen, null);
	}

	protected static Biome biome(boolean precipitation, float temperature, float downfall, int waterColor,
								 int fogColor, int skyColor, @Nullable Integer grassColor,
								 @Nullable Integer foliageColor, MobSpawnSettings.Builder spawn,
								 BiomeGenerationSettings.PlainBuilder gen) {
		// The only shorter overload that passes an explicit sky color, so calculateSkyColor is
		// skipped here.
		return biome(precipitation, temperature, downfall, waterColor, 329011, fogColor,
				skyColor, grassColor, foliageColor, spawn, gen, null);
	}

	protected static Biome biome(boolean precipitation, float temperature, float downfall, int fogColor,
								 MobSpawnSettings.Builder spawn, BiomeGenerationSettings.PlainBuilder gen,
								 @Nullable Music bgm) {
		// Leaves grass and foliage colors unset and uses the fixed water colors.
		return biome(precipitation, temperature, downfall, 4159204, 329011, fogColor,
				null, null, null, spawn, gen, bgm);
	}

	protected static Biome biome(int fogColor, MobSpawnSettings.Builder spawn,
								 BiomeGenerationSettings.PlainBuilder gen, @Nullable Music bgm) {
		// No precipitation, temperature 2.0 and downfall 0, so the derived sky uses a scaled
		// temperature of about 0.667.
		return biome(false, 2.0F, 0.0F, fogColor, spawn, gen, bgm);
	}

	protected static Biome biome(MobSpawnSettings.Builder spawn, BiomeGenerationSettings.PlainBuilder gen) {
		// Fixes every value, including sky, grass and foliage colors, so only spawns and
		// generation vary; there is no music.
		return biome(true, 0.7F, 0.8F, 4943789, 329011, 9415923,
				4681921, 4296291, 5149797,
				spawn, gen, null);
	}

	/** Sky color derived from the biome temperature, used when no explicit sky color is given. */
	protected static int calculateSkyColor(float temperature) {
		// Scales temperature by a third and bounds it to -1..1, so temperatures of 3.0 or more
		// behave like 3.0. A temperature of 0.8 gives about 0.2667.
		float adjusted = Mth.m_14036_(temperature / 3.0F, -1.0F, 1.0F);
		// For 0.8, the components are about 0.6089, 0.5267 and 1.0. At the upper bound of 1 they
		// are 0.57222224, 0.6 and 1.0, and at the lower bound of -1 they are 0.67222224, 0.4 and
		// 1.0.
		return Mth.m_14169_(0.62222224F - adjusted * 0.05F, 0.5F + adjusted * 0.1F, 1.0F);
	}
}
