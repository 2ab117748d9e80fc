/*
 * A jigsaw structure that defers to its set's MultiSpreadPlacement. A chunk starts only when three
 * things hold: it is one of its region's candidates, the region's pick selects this member, and it
 * is the first candidate in the region that passes JigsawCheck. firstPassInRegion caches that
 * per-region answer through RegionMemo. Every candidate chunk of a region, and locateRegion,
 * therefore share one scan. Post-placement is left to the terrain predicate, and the terrain
 * adjustment comes from JigsawCheck.adaptation.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain.TerrainPredicate;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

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
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * The primary jigsaw structure of a multi-spread set. Each spacing region picks one primary by
 * set_index; the picked primary starts at the region's first candidate that passes the full
 * jigsaw check, and keeps safety_radius chunks free of other candidates near the region border.
 */
public class FlatCheckStructure extends Structure implements LocatableStructure {

	/**
	 * After decoding, the value goes through verifyRange, and an error from it fails the decode.
	 */
	public static final Codec<FlatCheckStructure> CODEC = ExtraCodecs.m_264370_(RecordCodecBuilder.create(i -> i.group(
			Structure.m_226567_(i),
			StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter(e -> e.startPool),
			Codec.intRange(0, 7).fieldOf("size").forGetter(e -> e.maxDepth),
			Codec.BOOL.optionalFieldOf("use_expansion_hack", false).forGetter(e -> e.useExpansionHack),
			Codec.intRange(1, 128).fieldOf("max_distance_from_center").forGetter(e -> e.maxDistanceFromCenter),
			TerrainPredicate.CODEC.fieldOf("terrain").forGetter(e -> e.terrain),
			StructureSet.f_210002_.fieldOf("set").forGetter(e -> e.set),
			Codec.intRange(0, 64).optionalFieldOf("safety_radius", 0).forGetter(e -> e.safetyRadius),
			Codec.intRange(0, 128).optionalFieldOf("set_index", 0).forGetter(e -> e.setIndex),
			Codec.intRange(1, 128).optionalFieldOf("set_count", 1).forGetter(e -> e.setCount)
	).apply(i, FlatCheckStructure::new)), FlatCheckStructure::verifyRange);

	/**
	 * As for the other jigsaw types: reach plus a 12-block margin for any terrain adjustment must
	 * stay within 128, and set_index must lie in [0, set_count).
	 */
	private static DataResult<FlatCheckStructure> verifyRange(FlatCheckStructure s) {
		// Example: max_distance_from_center 120 with any adaptation gives 132 and fails, while
		// without adaptation 120 passes; set_index 2 with set_count 2 fails. The adaptation is
		// read through this class's override, so it follows JigsawCheck.adaptation.
		int ta = s.m_226620_() == TerrainAdjustment.NONE ? 0 : 12;
		if (s.maxDistanceFromCenter + ta > 128)
			return DataResult.error(() -> "Structure size including terrain adaptation must not exceed 128");
		if (s.setIndex >= s.setCount)
			return DataResult.error(() -> "set_index " + s.setIndex + " out of range for set_count " + s.setCount);
		return DataResult.success(s);
	}

	public final Holder<StructureTemplatePool> startPool;
	private final int maxDepth;
	private final boolean useExpansionHack;
	private final int maxDistanceFromCenter;
	private final TerrainPredicate terrain;
	private final Holder<StructureSet> set;
	private final int safetyRadius;
	private final int setIndex;
	private final int setCount;

	public FlatCheckStructure(Structure.StructureSettings settings, Holder<StructureTemplatePool> startPool, int maxDepth,
							  boolean useExpansionHack, int maxDistanceFromCenter, TerrainPredicate terrain,
							  Holder<StructureSet> set, int safetyRadius, int setIndex, int setCount) {
		super(settings);
		this.startPool = startPool;
		this.maxDepth = maxDepth;
		this.useExpansionHack = useExpansionHack;
		this.maxDistanceFromCenter = maxDistanceFromCenter;
		this.terrain = terrain;
		this.set = set;
		this.safetyRadius = safetyRadius;
		this.setIndex = setIndex;
		this.setCount = setCount;
	}

	/** Which set member a region uses; with one member no random value is drawn. */
	public static int pickForRegion(long seed, int rx, int rz, int salt, int count) {
		// With the default set_count of 1, every region picks index 0, which matches the default
		// set_index.
		if (count <= 1) return 0;
		WorldgenRandom rand = new WorldgenRandom(new LegacyRandomSource(0));
		// The random is reseeded from the seed, the region and the salt. Set members given the
		// same salt and count therefore agree on a region's pick, and exactly one index in
		// 0..count-1 wins.
		rand.m_190058_(seed, rx, rz, salt);
		return rand.m_188503_(count);
	}

	public int safetyRadius() {
		return safetyRadius;
	}

	public int setIndex() {
		return setIndex;
	}

	public int setCount() {
		return setCount;
	}

	private JigsawCheck check() {
		// A new check is built on each call from the final fields, so calls share only
		// configuration.
		return new JigsawCheck(startPool, maxDepth, useExpansionHack, maxDistanceFromCenter, terrain, m_226559_(), safetyRadius);
	}

	/** The placement of the owning set, when it is a multi-spread one that lists this structure. */
	private Optional<MultiSpreadPlacement> placement() {
		// Entries are compared by identity with this instance, so an equal but distinct structure
		// does not count.
		if (!set.m_203633_() || !(set.m_203334_().f_210004_() instanceof MultiSpreadPlacement placement)) return Optional.empty();
		for (var e : set.m_203334_().f_210003_()) if (e.f_210026_().m_203334_() == this) return Optional.of(placement);
		return Optional.empty();
	}

	/**
	 * Only the region's first candidate that passes the full check starts, and only when the
	 * region picked this primary.
	 */
	@Override
	public Optional<GenerationStub> m_214086_(GenerationContext ctx) {
		var placement = placement();
		if (placement.isEmpty()) return Optional.empty();
		var p = placement.get();
		ChunkPos me = ctx.f_226628_();
		// These are the candidates of the region holding this chunk; a chunk that is not among
		// them starts nothing.
		var cands = p.getPotentialChunks(ctx.f_226627_(), me.f_45578_, me.f_45579_);
		int idx = cands.indexOf(me);
		if (idx < 0) return Optional.empty();
		int spacing = p.m_205003_();
		// floorDiv keeps negative chunks in the right region: chunk -1 with spacing 32 lands in
		// region -1, where plain division would give 0.
		int rx = Math.floorDiv(me.f_45578_, spacing), rz = Math.floorDiv(me.f_45579_, spacing);
		// The cheap pick test comes before the region scan, so regions that chose another member
		// never run full checks for this one.
		if (pickForRegion(ctx.f_226627_(), rx, rz, p.m_227075_(), setCount) != setIndex) return Optional.empty();
		if (firstPassInRegion(ctx, p, rx, rz) != idx) return Optional.empty();
		// The cache keeps only the index, so the winning chunk runs its check again to obtain its
		// stub.
		return check().checkCandidate(ctx, me, p);
	}

	/** The index, in the region's candidate list, of the first candidate passing the full check, or -1. */
	int firstPassInRegion(GenerationContext ctx, MultiSpreadPlacement placement, int rx, int rz) {
		// RegionMemo keys the verdict on this structure, the context value, the seed and the
		// region; the supplier only runs when no verdict is held.
		return RegionMemo.verdict(this, ctx.f_226622_(), ctx.f_226627_(), rx, rz, () -> {
			int spacing = placement.m_205003_();
			// Candidates are requested at the region's corner chunk. The returned index is
			// compared with one taken from the chunk's own list, so both calls must yield the same
			// list for a region.
			var chunks = placement.getPotentialChunks(ctx.f_226627_(), rx * spacing, rz * spacing);
			var check = check();
			// Scanning in list order makes the earliest passing candidate the winner; -1 means
			// that none passes.
			for (int i = 0; i < chunks.size(); i++) {
				var c = chunks.get(i);
				// Each candidate is checked with a context of its own chunk.
				if (check.checkCandidate(JigsawCheck.ctxFor(ctx, c, m_226559_()), c, placement).isPresent()) return i;
			}
			return -1;
		});
	}

	@Override
	public void m_214110_(WorldGenLevel level, StructureManager sm, ChunkGenerator gen, RandomSource rand, BoundingBox box,
						  ChunkPos chunkPos, PiecesContainer pieces) {
		// The post-placement step goes to the terrain predicate with the box and pieces given
		// here.
		terrain.afterPlace(level, box, pieces);
	}

	@Override
	public TerrainAdjustment m_226620_() {
		return JigsawCheck.adaptation(terrain, super.m_226620_());
	}

	@Override
	public StructureType<?> m_213658_() {
		return GLWorldGen.FLAT_CHECK.get();
	}

	@Override
	public int spacing() {
		// Returns 0 when the set holds no multi-spread placement listing this structure.
		return placement().map(MultiSpreadPlacement::m_205003_).orElse(0);
	}

	@Override
	public Optional<Located> locateRegion(long seed, int regionX, int regionZ, RegistryAccess access, ChunkGenerator generator,
										  RandomState randomState, StructureTemplateManager templates, LevelHeightAccessor level) {
		var placement = placement();
		if (placement.isEmpty()) return Optional.empty();
		var p = placement.get();
		if (pickForRegion(seed, regionX, regionZ, p.m_227075_(), setCount) != setIndex) return Optional.empty();
		int spacing = p.m_205003_();
		var chunks = p.getPotentialChunks(seed, regionX * spacing, regionZ * spacing);
		// This context, built at the region's first candidate, only drives the scan;
		// firstPassInRegion makes a separate context for each candidate.
		var ctx = JigsawCheck.context(access, generator, randomState, templates, seed, chunks.get(0), level, m_226559_());
		int idx = firstPassInRegion(ctx, p, regionX, regionZ);
		if (idx < 0) return Optional.empty();
		var chunk = chunks.get(idx);
		// The result carries the winning chunk, the placement's position for that chunk and the
		// region.
		return Optional.of(new Located(chunk, p.m_227039_(chunk), regionX, regionZ));
	}

}
