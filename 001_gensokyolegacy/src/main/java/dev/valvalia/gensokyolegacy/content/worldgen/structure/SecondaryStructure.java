/*
 * Decides whether a secondary jigsaw structure generates in a chunk. resolve() turns the structure
 * set into a MultiSpreadPlacement, the set's FlatCheckStructure primaries and its
 * SecondaryStructure siblings. For each region, computeStart draws which secondary the region
 * picks and stands down if the region's picked primary has a passing start. Otherwise it scans the
 * region's candidate chunks in order for the first one that passes the jigsaw checks and is not
 * crowded by a neighbouring primary. That index is obtained through RegionMemo and shared by chunk
 * generation and locateRegion, so both agree on the region's start.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain.TerrainPredicate;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

import org.jetbrains.annotations.Nullable;

/**
 * A secondary jigsaw structure. It generates in a region of its structure set only when the
 * region picks it, the region's picked primary has no passing start, and no neighbouring
 * primary claims the candidate.
 */
public class SecondaryStructure extends Structure implements LocatableStructure {
	/**
	 * Decodes the settings, start pool, depth 0 to 7, expansion flag, max distance 1 to 128,
	 * terrain predicate, owning set, and set_index/set_count (defaulting to 0 and 1). verifyRange
	 * then rejects combinations that the single-field ranges still allow.
	 */
	public static final Codec<SecondaryStructure> CODEC = ExtraCodecs.m_264370_(RecordCodecBuilder.create(i ->
					i.group(
									Structure.m_226567_(i),
									StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter(e -> e.startPool),
									Codec.intRange(0, 7).fieldOf("size").forGetter(e -> e.maxDepth),
									Codec.BOOL.fieldOf("use_expansion_hack").forGetter(e -> e.useExpansionHack),
									Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter(e -> e.maxDistanceFromCenter),
									TerrainPredicate.CODEC.fieldOf("terrain").forGetter(e -> e.terrain),
									StructureSet.f_210002_.fieldOf("set").forGetter(e -> e.set),
									Codec.intRange(0, 128).optionalFieldOf("set_index", 0).forGetter(e -> e.setIndex),
									Codec.intRange(1, 128).optionalFieldOf("set_count", 1).forGetter(e -> e.setCount)
					).apply(i, SecondaryStructure::new)), SecondaryStructure::verifyRange
	);

	/**
	 * Same value that computeStart XORs as a literal into the placement's m_227075_ value, so the
	 * secondary pick is a separate draw from the primary pick, which uses the unmixed value.
	 */
	public static final int PICK_MIX = 0x3c6ef372;

	private static DataResult<SecondaryStructure> verifyRange(SecondaryStructure s) {
		// Every adaptation except NONE adds 12 to the reach. For example, max distance 120 with
		// BURY gives 132 and fails the 128 limit, while 116 gives exactly 128 and passes.
		var ta = switch (s.m_226620_()) {
			case NONE -> 0;
			case BURY, BEARD_THIN, BEARD_BOX -> 12;
		};
		if (s.maxDistanceFromCenter + ta > 128) {
			return DataResult.error(() -> "Structure size including terrain adaptation must not exceed 128");
		}
		// set_index must lie in [0, set_count); with set_count 1, only index 0 is accepted.
		if (s.setIndex < 0 || s.setIndex >= s.setCount) {
			return DataResult.error(() -> "set_index " + s.setIndex + " out of range for set_count " + s.setCount);
		}
		return DataResult.success(s);
	}

	public SecondaryStructure(Structure.StructureSettings settings,
			Holder<StructureTemplatePool> startPool, int maxDepth, boolean useExpansionHack,
			int maxDistanceFromCenter, TerrainPredicate terrain,
			Holder<StructureSet> set, int setIndex, int setCount) {
		super(settings);
		this.startPool = startPool;
		this.set = set;
		this.maxDepth = maxDepth;
		this.useExpansionHack = useExpansionHack;
		this.maxDistanceFromCenter = maxDistanceFromCenter;
		this.terrain = terrain;
		this.setIndex = setIndex;
		this.setCount = setCount;
	}

	@Override
	public Optional<GenerationStub> m_214086_(GenerationContext ctx) {
		var resolved = resolve();
		if (resolved.isEmpty()) return Optional.empty();
		var r = resolved.get();
		var me = ctx.f_226628_();
		var cands = r.placement().getPotentialChunks(ctx.f_226627_(), me.f_45578_, me.f_45579_);
		int idx = cands.indexOf(me);
		if (idx < 0) return Optional.empty();
		// Only the region's first passing candidate generates.
		int spacing = r.placement().m_205003_();
		// floorDiv keeps negative chunks in the right region: with spacing 32, chunk -1 falls in
		// region -1, not region 0.
		int rx = Math.floorDiv(me.f_45578_, spacing), rz = Math.floorDiv(me.f_45579_, spacing);
		if (startInRegion(ctx, r, rx, rz) != idx) return Optional.empty();
		return checkCandidate(ctx, me, r);
	}

	/** First passing candidate index in a region, or -1 when there is none. */
	int startInRegion(GenerationContext ctx, int rx, int rz) {
		var resolved = resolve();
		return resolved.map(r -> startInRegion(ctx, r, rx, rz)).orElse(-1);
	}

	private int startInRegion(GenerationContext ctx, Resolved r, int rx, int rz) {
		// Passes RegionMemo this structure, ctx.f_226622_(), the seed value ctx.f_226627_() and
		// the region, with computeStart as the way to obtain the index.
		return RegionMemo.verdict(this, ctx.f_226622_(), ctx.f_226627_(), rx, rz,
				() -> computeStart(ctx, r, rx, rz));
	}

	private int computeStart(GenerationContext ctx, Resolved r, int rx, int rz) {
		// Draws one of secondaryCount indices for the region; a secondary whose setIndex differs
		// returns -1 here, so siblings with other indices never start in this region.
		int rpick = FlatCheckStructure.pickForRegion(ctx.f_226627_(), rx, rz,
				r.placement().m_227075_() ^ 0x3c6ef372, r.secondaryCount());
		if (rpick != setIndex) return -1;
		// Stand down when the region's own picked primary has a passing start.
		var cp = FlatCheckStructure.pickForRegion(ctx.f_226627_(), rx, rz, r.placement().m_227075_(), r.primaryCount());
		// primaryFor gives null when no primary carries the picked index, and then nothing blocks
		// the secondary.
		var centre = r.primaryFor(cp);
		if (centre != null && centre.firstPassInRegion(ctx, r.placement(), rx, rz) != -1) return -1;
		int spacing = r.placement().m_205003_();
		// Candidates are tried in list order and the first to pass wins; each one gets its own
		// context from JigsawCheck.ctxFor for that chunk.
		var chunks = r.placement().getPotentialChunks(ctx.f_226627_(), rx * spacing, rz * spacing);
		for (int i = 0; i < chunks.size(); i++) {
			var c = chunks.get(i);
			var cctx = JigsawCheck.ctxFor(ctx, c, this.m_226559_());
			if (checkCandidate(cctx, c, r).isPresent()) return i;
		}
		return -1;
	}

	private Optional<GenerationStub> checkCandidate(GenerationContext ctx, ChunkPos chunkpos, Resolved r) {
		// Steps run in this order so that a failure skips the later ones. prefilter also supplies
		// the height that validateLayout needs, and neighbourPrimaryFree may evaluate up to eight
		// neighbouring regions before the layout runs.
		var check = check(r.radius());
		var pre = check.prefilter(ctx, chunkpos);
		if (!pre.pass()) return Optional.empty();
		if (!check.marginSafe(ctx, chunkpos, r.placement())) return Optional.empty();
		if (!neighbourPrimaryFree(ctx, chunkpos, r)) return Optional.empty();
		var v = check.validateLayout(ctx, chunkpos, pre.y());
		return v.pass() ? Optional.of(v.stub()) : Optional.empty();
	}

	/**
	 * True when no primary of a neighbouring region starts within the safety radius of this
	 * candidate while lying no farther from its own region centre than this candidate does from its own.
	 */
	private boolean neighbourPrimaryFree(GenerationContext ctx, ChunkPos chunkpos, Resolved r) {
		int rad = r.radius();
		// With no safety radius among the primaries, no neighbour can clash.
		if (rad <= 0) return true;
		int spacing = r.placement().m_205003_();
		if (MultiSpreadPlacement.borderDistance(chunkpos, spacing) >= rad) return true; // no neighbouring region can be within r
		// Squared in long so that the product cannot overflow int.
		long r2 = (long) rad * rad;
		int rx = Math.floorDiv(chunkpos.f_45578_, spacing), rz = Math.floorDiv(chunkpos.f_45579_, spacing);
		// Squared distance to its own region centre. For example, with spacing 32 the centre is at
		// local 15.5, so local chunk (20, 15) gives 4.5² + 0.5² = 20.5.
		double myd = centreDistanceSquared(chunkpos, rx, rz, spacing);
		// Visits the eight surrounding regions; the own region's primary is handled by
		// computeStart's stand-down.
		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				if (dx == 0 && dz == 0) continue;
				int nx = rx + dx, nz = rz + dz;
				var primary = r.primaryFor(FlatCheckStructure.pickForRegion(ctx.f_226627_(), nx, nz,
						r.placement().m_227075_(), r.primaryCount()));
				if (primary == null) continue;
				int p = primary.firstPassInRegion(ctx, r.placement(), nx, nz);
				if (p < 0) continue;
				var chunks = r.placement().getPotentialChunks(ctx.f_226627_(), nx * spacing, nz * spacing);
				// p indexes the same potential-chunk list that firstPassInRegion was evaluated
				// against, so this is the neighbour's start chunk.
				var start = chunks.get(p);
				if (MultiSpreadPlacement.distanceSquared(chunkpos, start) > r2) continue;
				// A nearby neighbour start blocks this candidate only when it is at least as close
				// to its own centre; ties go to the primary.
				if (centreDistanceSquared(start, nx, nz, spacing) <= myd) return false;
			}
		}
		return true;
	}

	private static double centreDistanceSquared(ChunkPos pos, int rx, int rz, int spacing) {
		// Centre in chunk units is the midpoint of the region's cells: region 1 with spacing 32
		// gives 32 + 15.5 = 47.5.
		double cx = rx * spacing + (spacing - 1) / 2.0, cz = rz * spacing + (spacing - 1) / 2.0;
		double dx = pos.f_45578_ - cx, dz = pos.f_45579_ - cz;
		return dx * dx + dz * dz;
	}

	/** Collects what checkCandidate needs from the owning StructureSet. */
	private Optional<Resolved> resolve() {
		// Empty when the holder check m_203633_ fails, the placement is not a
		// MultiSpreadPlacement, the set has no FlatCheckStructure, or this structure is not among
		// its entries.
		if (!this.set.m_203633_()) return Optional.empty();
		if (!(this.set.m_203334_().f_210004_() instanceof MultiSpreadPlacement mss)) return Optional.empty();
		var primaries = new ArrayList<FlatCheckStructure>();
		var secondaries = new ArrayList<SecondaryStructure>();
		for (var e : this.set.m_203334_().f_210003_()) {
			var s = e.f_210026_().m_203334_();
			if (s instanceof FlatCheckStructure f) primaries.add(f);
			else if (s instanceof SecondaryStructure sec) secondaries.add(sec);
		}
		int idx = secondaries.indexOf(this);
		if (primaries.isEmpty() || idx < 0) return Optional.empty();
		int radius = 0;
		// The largest safety radius among all primaries is applied to every check.
		for (var f : primaries) radius = Math.max(radius, f.safetyRadius());
		// The pick counts come from the first secondary and first primary, so the draws follow
		// those entries' set_count.
		return Optional.of(new Resolved(mss, primaries, idx, secondaries.get(0).setCount(), primaries.get(0).setCount(), radius));
	}

	/**
	 * Rebuilt on every resolve() call; index is this structure's position among the set's
	 * secondaries.
	 */
	private record Resolved(MultiSpreadPlacement placement, List<FlatCheckStructure> primaries, int index, int secondaryCount, int primaryCount, int radius) {
		/**
		 * Linear search by setIndex; if two primaries share an index, the first listed one is
		 * returned.
		 */
		@Nullable FlatCheckStructure primaryFor(int pick) {
			for (var f : primaries) if (f.setIndex() == pick) return f;
			return null;
		}
	}

	public final Holder<StructureTemplatePool> startPool;
	private final Holder<StructureSet> set;
	private final int maxDepth;
	private final boolean useExpansionHack;
	private final int maxDistanceFromCenter;
	private final TerrainPredicate terrain;
	private final int setIndex;
	private final int setCount;

	/**
	 * A fresh JigsawCheck per call, carrying the current safety radius.
	 */
	private JigsawCheck check(int radius) {
		return new JigsawCheck(startPool, maxDepth, useExpansionHack, maxDistanceFromCenter,
				terrain, m_226559_(), radius);
	}

	int setIndex() {
		return this.setIndex;
	}

	int setCount() {
		return this.setCount;
	}

	@Override
	public StructureType<?> m_213658_() {
		return GLWorldGen.SECONDARY.get();
	}

	@Override
	public void m_214110_(WorldGenLevel level, StructureManager structureManager,
			ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos,
			PiecesContainer pieces) {
		// After placement, the terrain predicate post-processes the pieces within the box.
		terrain.afterPlace(level, box, pieces);
	}

	@Override
	public TerrainAdjustment m_226620_() {
		// JigsawCheck.adaptation takes the terrain predicate and the configured value; verifyRange
		// reads this override when it sizes the reach.
		return JigsawCheck.adaptation(terrain, super.m_226620_());
	}

	/**
	 * Locator interface
	 */
	@Override
	public int spacing() {
		// 0 when the set cannot be resolved.
		var resolved = resolve();
		return resolved.map(r -> r.placement().m_205003_()).orElse(0);
	}

	@Override
	public Optional<Located> locateRegion(long seed, int regionX, int regionZ, RegistryAccess registryAccess, ChunkGenerator generator, RandomState randomState, StructureTemplateManager manager, LevelHeightAccessor heightAccessor) {
		var resolved = resolve();
		if (resolved.isEmpty()) return Optional.empty();
		var r = resolved.get();
		int spacing = r.placement().m_205003_();
		var chunks = r.placement().getPotentialChunks(seed, regionX * spacing, regionZ * spacing);
		if (chunks.isEmpty()) return Optional.empty();
		// The context is built at the region's first candidate; computeStart builds its own
		// context for each candidate.
		var ctx = JigsawCheck.context(registryAccess, generator, randomState, manager,
				seed, chunks.get(0), heightAccessor, this.m_226559_());
		int idx = startInRegion(ctx, r, regionX, regionZ);
		if (idx < 0) return Optional.empty();
		var chunk = chunks.get(idx);
		// Reports the start chunk, the placement's m_227039_ value for it, and the region
		// coordinates.
		return Optional.of(new Located(chunk, r.placement().m_227039_(chunk), regionX, regionZ));
	}
}
