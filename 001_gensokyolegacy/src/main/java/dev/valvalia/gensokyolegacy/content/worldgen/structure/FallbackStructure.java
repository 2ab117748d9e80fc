/*
 * Places a structure built from a start template pool, but only as one member of a structure set
 * whose placement is a MultiSpreadPlacement and which also holds FlatCheckStructure entries. For a
 * chunk it resolves the set's members, keeps the chunk only if it is a placement candidate far
 * enough from its region border and from earlier kept candidates, and only if the seeded
 * per-position pick selects this variant. It then drops chunks close to the start chosen by a
 * flat-check or secondary structure in this or a neighbouring region. The remaining chunks go
 * through a JigsawCheck prefilter and layout validation. The TerrainPredicate also sets the
 * terrain adjustment and runs after placement.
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
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.jetbrains.annotations.Nullable;

public class FallbackStructure extends Structure {

	/**
	 * Decodes the pool, a depth of 0 to 7, an optional expansion flag (false when absent), a
	 * centre distance of 1 to 128, the terrain predicate and the owning set, then passes the whole
	 * result through verifyRange so a bad combination fails to decode.
	 */
	public static final Codec<FallbackStructure> CODEC = ExtraCodecs.m_264370_(RecordCodecBuilder.create(inst -> inst
					.group(
							m_226567_(inst),
							StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter(e -> e.startPool),
							Codec.intRange(0, 7).fieldOf("size").forGetter(e -> e.maxDepth),
							Codec.BOOL.optionalFieldOf("use_expansion_hack", false).forGetter(e -> e.useExpansionHack),
							Codec.intRange(1, 128).fieldOf("max_distance_from_center")
									.forGetter(e -> e.maxDistanceFromCenter),
							TerrainPredicate.CODEC.fieldOf("terrain").forGetter(e -> e.terrain),
							StructureSet.f_210002_.fieldOf("set").forGetter(e -> e.set)
					)
					.apply(inst, FallbackStructure::new)), FallbackStructure::verifyRange);

	private static DataResult<FallbackStructure> verifyRange(FallbackStructure s) {
		// Calls the overridden adjustment, so the terrain predicate's adaptation decides the
		// margin. For example, a distance of 120 with BURY gives 132 and is rejected, while 116
		// gives 128 and passes.
		int bury = switch (s.m_226620_()) {
			case NONE -> 0;
			case BURY, BEARD_THIN, BEARD_BOX -> 12;
		};
		return s.maxDistanceFromCenter + bury > 128
				? DataResult.error(() -> "Structure size including terrain adaptation must not exceed 128")
				: DataResult.success(s);
	}

	public final Holder<StructureTemplatePool> startPool;
	/**
	 * The owning set, resolved again on each generation attempt to reach its placement and sibling
	 * structures.
	 */
	private final Holder<StructureSet> set;
	private final int maxDepth;
	private final boolean useExpansionHack;
	private final int maxDistanceFromCenter;
	private final TerrainPredicate terrain;

	public FallbackStructure(
			Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, int maxDepth,
			boolean useExpansionHack, int maxDistanceFromCenter, TerrainPredicate terrain, Holder<StructureSet> set
	) {
		super(settings);
		this.startPool = startPool;
		this.set = set;
		this.maxDepth = maxDepth;
		this.useExpansionHack = useExpansionHack;
		this.maxDistanceFromCenter = maxDistanceFromCenter;
		this.terrain = terrain;
	}

	private JigsawCheck check() {
		// A fresh check object is built for each attempt from the current field values.
		return new JigsawCheck(startPool, maxDepth, useExpansionHack, maxDistanceFromCenter, terrain,
				m_226559_(), 0);
	}

	@Override
	public Optional<GenerationStub> m_214086_(GenerationContext ctx) {
		ChunkPos me = ctx.f_226628_();
		Optional<Resolved> res = resolve();
		// A set that cannot be resolved never lets this structure generate.
		if (res.isEmpty()) return Optional.empty();
		var r = res.get();
		List<ChunkPos> cands = r.placement.getPotentialChunks(ctx.f_226627_(), me.f_45578_, me.f_45579_);
		int idx = cands.indexOf(me);
		// Chunks that are not placement candidates for their region are rejected.
		if (idx < 0) return Optional.empty();
		int spacing = r.placement.m_205003_();
		// floorDiv keeps negative chunks in the correct region: with spacing 32, chunk x = -1
		// gives region -1, whereas plain division would give 0.
		int rx = Math.floorDiv(me.f_45578_, spacing), rz = Math.floorDiv(me.f_45579_, spacing);
		int radius = r.flatRadius;
		int depth = MultiSpreadPlacement.borderDistance(me, spacing);
		// With a flat radius of 6, a border distance of 2 gives 4 < 6 and is rejected, while a
		// distance of 3 passes.
		if (2 * depth < radius) return Optional.empty();
		if (spacingBlocked(cands, idx, radius, spacing)) return Optional.empty();

		// Only the selected variant may generate here; the pick depends only on the
		// world seed and the position.
		if (pickForPosition(ctx.f_226627_(), me.f_45578_, me.f_45579_,
				r.placement.m_227075_(), r.fallbacks.size()) != r.index)
			return Optional.empty();

		// The prefilter runs first, and its y value is the height that layout validation starts
		// from.
		var check = check();
		var pre = check.prefilter(ctx, me);
		if (!pre.pass()) return Optional.empty();
		// A radius of zero or less skips both start-proximity checks.
		boolean singleRadius = radius <= 0;
		if (!singleRadius && (nearStart(ctx, me, cands, r, rx, rz) || nearNeighbourStart(ctx, me, r, rx, rz))) {
			return Optional.empty();
		}
		var v = check.validateLayout(ctx, me, pre.y());
		return v.pass() ? Optional.of(v.stub()) : Optional.empty();
	}

	@Override
	public void m_214110_(WorldGenLevel level, StructureManager sm, ChunkGenerator gen, RandomSource rand, BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
		terrain.afterPlace(level, box, pieces);
	}

	@Override
	public TerrainAdjustment m_226620_() {
		return JigsawCheck.adaptation(terrain, super.m_226620_());
	}

	@Override
	public StructureType<?> m_213658_() {
		return GLWorldGen.FALLBACK.get();
	}

	/** Resolve the owning set's placement, the flat checks, the secondaries and this index. */
	private Optional<Resolved> resolve() {
		// An unusable holder or a non-MultiSpreadPlacement placement yields empty, so the
		// structure does not generate.
		Holder<StructureSet> holder = set;
		if (!holder.m_203633_()) {
			return Optional.empty();
		}
		if (!(holder.m_203334_().f_210004_() instanceof MultiSpreadPlacement placement)) {
			return Optional.empty();
		}
		List<FlatCheckStructure> flats = new ArrayList<>();
		List<SecondaryStructure> secondaries = new ArrayList<>();
		List<FallbackStructure> fallbacks = new ArrayList<>();
		// Entries of any other structure type are ignored.
		for (StructureSet.StructureSelectionEntry entry : holder.m_203334_().f_210003_()) {
			var structure = entry.f_210026_().m_203334_();
			if (structure instanceof FlatCheckStructure f) {
				flats.add(f);
			} else if (structure instanceof SecondaryStructure sec) {
				secondaries.add(sec);
			} else if (structure instanceof FallbackStructure fb) {
				fallbacks.add(fb);
			}
		}
		// This variant's position among the fallback entries is what pickForPosition must return.
		int index = fallbacks.indexOf(this);
		if (flats.isEmpty() || index < 0) return Optional.empty();
		int radius = 0;
		// The largest safety radius among all flat checks is used, so the strictest one decides
		// the spacing. Because flats is non-empty here, get(0) below is safe.
		for (var f : flats) radius = Math.max(radius, f.safetyRadius());
		return Optional.of(new Resolved(placement, flats, secondaries, fallbacks, index,
				flats.get(0).setCount(), radius));
	}

	private record Resolved(
			MultiSpreadPlacement placement, List<FlatCheckStructure> flats,
			List<SecondaryStructure> secondaries, List<FallbackStructure> fallbacks,
			int index, int flatCount, int flatRadius
	) {
		@Nullable
		FlatCheckStructure flatFor(int pick) {
			// Returns the first flat whose set index matches the pick, or null when none matches.
			for (var f : flats) if (f.setIndex() == pick) return f;
			return null;
		}

		@Nullable
		SecondaryStructure secondaryFor(int pick) {
			for (var s : secondaries) if (s.setIndex() == pick) return s;
			return null;
		}

		int secondaryCount() {
			// With no secondaries the count is 0, and secondaryFor then finds nothing.
			return secondaries.isEmpty() ? 0 : secondaries.get(0).setCount();
		}
	}

	/** Which fallback variant generates at a position. */
	public static int pickForPosition(long seed, int chunkX, int chunkZ, int salt, int count) {
		// With zero or one variant no random draw is made and variant 0 is always chosen.
		if (count <= 1) return 0;
		WorldgenRandom rand = new WorldgenRandom(new LegacyRandomSource(0));
		// The generator is reseeded from the world seed, the chunk and the salt mixed with a fixed
		// constant. The same inputs therefore always give the same pick.
		rand.m_190058_(seed, chunkX, chunkZ, salt ^ 0x2545F491);
		return rand.m_188503_(count);
	}

	private static boolean spacingBlocked(List<ChunkPos> cands, int idx, int radius, int spacing) {
		if (radius <= 0) return false;
		// Squared distances are compared in long, so no square root is needed and a large radius
		// cannot overflow int.
		long dist = (long) radius * radius;
		List<ChunkPos> kept = new ArrayList<>();
		// Greedy thinning in candidate order: an earlier candidate is kept if it lies far enough
		// from the border and outside the radius of every candidate already kept. Only candidates
		// before this one can block it.
		for (int j = 0; j < idx; j++) {
			var p = cands.get(j);
			if (2 * MultiSpreadPlacement.borderDistance(p, spacing) < radius) continue;
			boolean free = true;
			for (var k : kept)
				if (MultiSpreadPlacement.distanceSquared(p, k) <= dist) { free = false; break; }
			if (free) kept.add(p);
		}
		var me = cands.get(idx);
		// This chunk is blocked if it falls within the radius of any kept earlier candidate,
		// including one exactly at the radius.
		for (var k : kept) if (MultiSpreadPlacement.distanceSquared(me, k) <= dist) return true;
		return false;
	}

	/** True if this region's selected flat-set or secondary structure start lies within the flat radius. */
	private static boolean nearStart(GenerationContext ctx, ChunkPos me, List<ChunkPos> cands, Resolved r, int rx, int rz) {
		long dist = (long) r.flatRadius * r.flatRadius;
		// The flat variant for the region is picked from the seed, the region and the plain salt.
		// A negative index from firstPassInRegion means no flat start, and a non-negative one
		// indexes cands.
		var flat = r.flatFor(FlatCheckStructure.pickForRegion(ctx.f_226627_(), rx, rz, r.placement.m_227075_(), r.flatCount));
		if (flat != null) {
			int p = flat.firstPassInRegion(ctx, r.placement, rx, rz);
			if (p >= 0 && MultiSpreadPlacement.distanceSquared(me, cands.get(p)) <= dist)
				return true;
		}
		// Secondaries are picked with the salt mixed with a constant, so their choice is drawn
		// separately from the flat pick.
		var sec = r.secondaryFor(FlatCheckStructure.pickForRegion(ctx.f_226627_(), rx, rz,
				r.placement.m_227075_() ^ 0x3C6EF372, r.secondaryCount()));
		if (sec != null) {
			int s = sec.startInRegion(ctx, rx, rz);
			if (s >= 0 && MultiSpreadPlacement.distanceSquared(me, cands.get(s)) <= dist)
				return true;
		}
		return false;
	}

	/** True if a neighbouring region's flat or secondary start lies within the flat radius of a chunk near its border. */
	private static boolean nearNeighbourStart(GenerationContext ctx, ChunkPos me, Resolved r, int rx, int rz) {
		int spacing = r.placement.m_205003_();
		// A chunk at least a full radius from its region border cannot reach a neighbour's start,
		// so the eight region lookups are skipped.
		if (MultiSpreadPlacement.borderDistance(me, spacing) >= r.flatRadius)
			return false;

		long dist = (long) r.flatRadius * r.flatRadius;
		for (int drx = -1; drx <= 1; drx++) {
			for (int drz = -1; drz <= 1; drz++) {
				if (drx == 0 && drz == 0) continue;
				int nx = rx + drx, nz = rz + drz;
				// Candidates are fetched for the neighbour region's origin chunk; the indices
				// returned below refer to this list, not to this region's.
				List<ChunkPos> ncands = r.placement.getPotentialChunks(ctx.f_226627_(), nx * spacing, nz * spacing);
				var flat = r.flatFor(FlatCheckStructure.pickForRegion(ctx.f_226627_(), nx, nz, r.placement.m_227075_(), r.flatCount));
				if (flat != null) {
					int p = flat.firstPassInRegion(ctx, r.placement, nx, nz);
					if (p >= 0 && MultiSpreadPlacement.distanceSquared(me, ncands.get(p)) <= dist)
						return true;
				}
				var sec = r.secondaryFor(FlatCheckStructure.pickForRegion(ctx.f_226627_(), nx, nz,
						r.placement.m_227075_() ^ 0x3C6EF372, r.secondaryCount()));
				if (sec != null) {
					int s = sec.startInRegion(ctx, nx, nz);
					if (s >= 0 && MultiSpreadPlacement.distanceSquared(me, ncands.get(s)) <= dist)
						return true;
				}
			}
		}
		return false;
	}


}
