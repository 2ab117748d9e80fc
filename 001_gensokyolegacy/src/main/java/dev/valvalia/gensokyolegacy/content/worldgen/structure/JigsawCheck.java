package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain.FitResult;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain.TerrainFit;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain.TerrainPredicate;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.QuartPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pools.JigsawPlacement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Checks a jigsaw structure candidate: start-chunk height and biome, the safety
 * margin against neighbouring candidates, then the generated layout's biome
 * containment and terrain fit.
 */
public record JigsawCheck(Holder<StructureTemplatePool> startPool, int maxDepth, boolean useExpansionHack,
						  int maxDistanceFromCenter, TerrainPredicate terrain,
						  HolderSet<Biome> biomes, int safetyRadius) {

	public record Prefilter(boolean pass, int y) {
	}

	public record Validated(boolean pass, Structure.GenerationStub stub) {
		static Validated fail() {
			return new Validated(false, null);
		}

		static Validated pass(Structure.GenerationStub stub) {
			return new Validated(true, stub);
		}
	}

	/** The cheap chunk-level gates: a start-chunk height above sea level and the target
	 *  biomes at the start chunk. */
	public Prefilter prefilter(Structure.GenerationContext ctx, ChunkPos chunkpos) {
		// This height is also the provisional start y handed to validateLayout.
		int y = TerrainFit.height(ctx, chunkpos.m_151390_(), chunkpos.m_151393_());
		// Chunks at or exactly at sea level fail before any biome lookup.
		if (y <= ctx.f_226622_().m_6337_()) {
			return new Prefilter(false, y);
		}
		// The biome is sampled at the start height, not at a fixed y.
		Holder<Biome> biome = ctx.f_226622_().m_62218_()
				.m_203407_(QuartPos.m_175400_(chunkpos.m_151390_()), QuartPos.m_175400_(y),
						QuartPos.m_175400_(chunkpos.m_151393_()), ctx.f_226624_().m_224579_());
		if (!this.biomes.m_203333_(biome)) {
			return new Prefilter(false, y);
		}
		return new Prefilter(true, y);
	}

	/** Layout, containment and the fit. When the terrain predicate tries all
	 *  rotations, they are tried in shuffled order and the first that passes wins;
	 *  otherwise the first failure is returned. */
	public Validated validateLayout(Structure.GenerationContext ctx, ChunkPos chunkpos, int provY) {
		if (!terrain.triesAllRotations()) {
			// A negative rotation keeps the structure's own seed-derived rotation.
			return validateLayout(ctx, chunkpos, provY, -1);
		}
		Validated firstFail = null;
		// The shuffle is seeded from the world seed and chunk, so a chunk always tries rotations
		// in the same order.
		for (Rotation rotation : Rotation.m_221992_(seededRandom(ctx.f_226627_(), chunkpos))) {
			Validated v = validateLayout(ctx, chunkpos, provY, rotation.ordinal());
			if (v.pass()) {
				return v;
			}
			if (firstFail == null) {
				firstFail = v;
			}
		}
		return firstFail;
	}

	/** {@code rotation} is a {@link Rotation} ordinal to force, or negative for
	 *  the structure's own seed-derived rotation. */
	private Validated validateLayout(Structure.GenerationContext ctx, ChunkPos chunkpos, int provY, int rotation) {
		if (rotation >= 0) {
			// Forcing a rotation replaces only the context's random; every other field is kept.
			ctx = ctxForRotation(ctx, rotation);
		}
		int sea = ctx.f_226622_().m_6337_();
		BlockPos start = new BlockPos(chunkpos.m_45604_(), provY, chunkpos.m_45605_());
		Optional<Structure.GenerationStub> layout = JigsawPlacement.m_227238_(ctx, this.startPool,
				Optional.empty(), this.maxDepth, start, this.useExpansionHack,
				Optional.empty(), this.maxDistanceFromCenter);
		if (layout.isEmpty()) {
			return Validated.fail();
		}
		List<PoolElementStructurePiece> pieces = new ArrayList<>();
		// Pieces that are not pool element pieces are dropped from the stub.
		for (StructurePiece p : layout.get().m_226677_().m_192780_().f_192741_()) {
			if (p instanceof PoolElementStructurePiece pool) {
				TerrainAdjustment adjustment = terrain.beardAdjustment(pool);
				// A null adjustment keeps the original piece unwrapped.
				pieces.add(adjustment == null ? pool : GLBeardedPiece.of(ctx.f_226625_(), pool, adjustment));
			}
		}
		// A layout without any pool element piece fails.
		if (pieces.isEmpty()) {
			return Validated.fail();
		}
		PieceTree tree = PieceTree.build(pieces);
		for (BoundingBox box : terrain.biomeBoxes(tree)) {
			if (!inBiome(ctx, box)) {
				return Validated.fail();
			}
		}
		TerrainFit fit = new TerrainFit(ctx, tree, sea);
		// The stub origin is shifted vertically by the fit's delta.
		FitResult result = terrain.fit(fit);
		if (!result.pass()) {
			return Validated.fail();
		}
		// Only the stub origin moves by the delta; the pieces themselves are passed on unchanged.
		BlockPos pos = layout.get().f_226669_().m_7918_(0, result.delta(), 0);
		// Each builder call adds the same piece instances held in the list.
		return Validated.pass(new Structure.GenerationStub(pos, builder -> pieces.forEach(builder::m_142679_)));
	}

	/** Biome test over a box's eight anchors (corners and edge midpoints). */
	private boolean inBiome(Structure.GenerationContext ctx, BoundingBox box) {
		int x0 = box.m_162395_();
		int z0 = box.m_162398_();
		int x1 = box.m_162399_();
		int z1 = box.m_162401_();
		// Integer division truncates: x0 = 3, x1 = 8 gives cx = 5.
		int cx = (x0 + x1) / 2;
		int cz = (z0 + z1) / 2;
		int[][] pts = {
				{x0, z0}, {x0, z1}, {x1, z0}, {x1, z1}, // corners
				{cx, z0}, {cx, z1}, {x0, cz}, {x1, cz}, // edge midpoints
		};
		for (int[] q : pts) {
			// Each anchor is sampled at its own surface height.
			int h = TerrainFit.height(ctx, q[0], q[1]);
			Holder<Biome> biome = ctx.f_226622_().m_62218_()
					.m_203407_(QuartPos.m_175400_(q[0]), QuartPos.m_175400_(h),
							QuartPos.m_175400_(q[1]), ctx.f_226624_().m_224579_());
			// One anchor outside the biome set fails the whole box; the interior is never sampled.
			if (!this.biomes.m_203333_(biome)) {
				return false;
			}
		}
		return true;
	}

	/** The single-call form of the full pass (prefilter + margin + layout). */
	public Optional<Structure.GenerationStub> checkCandidate(Structure.GenerationContext ctx,
			ChunkPos chunkpos, MultiSpreadPlacement placement) {
		Prefilter pre = prefilter(ctx, chunkpos);
		if (!pre.pass()) {
			return Optional.empty();
		}
		// The margin check runs the prefilter on neighbours, so it comes after this candidate's
		// own cheaper prefilter.
		if (!marginSafe(ctx, chunkpos, placement)) {
			return Optional.empty();
		}
		Validated v = validateLayout(ctx, chunkpos, pre.y());
		return v.pass() ? Optional.of(v.stub()) : Optional.empty();
	}

	/** The safety margin: a candidate at least {@link #safetyRadius} chunks from
	 *  its spacing cell's border is safe. Otherwise it fails when a candidate of a
	 *  neighbouring cell lies within {@link #safetyRadius} chunks, is at least as
	 *  close to its own cell's center, and passes the prefilter. */
	public boolean marginSafe(Structure.GenerationContext ctx, ChunkPos chunkpos,
			MultiSpreadPlacement placement) {
		// A zero or negative radius turns the margin check off.
		if (this.safetyRadius <= 0) {
			return true;
		}
		int spacing = placement.m_205003_();
		int rx = Math.floorDiv(chunkpos.f_45578_, spacing);
		int rz = Math.floorDiv(chunkpos.f_45579_, spacing);
		int minX = rx * spacing;
		int minZ = rz * spacing;
		int maxX = minX + spacing - 1;
		int maxZ = minZ + spacing - 1;
		// Example with spacing 16: chunk x 18 is in cell 1, which spans 16..31, so its x border
		// distance is 2.
		int borderDist = Math.min(Math.min(chunkpos.f_45578_ - minX, maxX - chunkpos.f_45578_),
				Math.min(chunkpos.f_45579_ - minZ, maxZ - chunkpos.f_45579_));
		if (borderDist >= this.safetyRadius) {
			return true;
		}
		// The cell center can be a half chunk: spacing 16 puts it at minX + 7.5.
		double cxc = minX + (spacing - 1) / 2.0;
		double czc = minZ + (spacing - 1) / 2.0;
		double myDx = chunkpos.f_45578_ - cxc;
		double myDz = chunkpos.f_45579_ - czc;
		double myDist = myDx * myDx + myDz * myDz;
		// Widened to long before squaring, as are the offsets below.
		long dist = (long) this.safetyRadius * this.safetyRadius;
		for (int drx = -1; drx <= 1; drx++) {
			for (int drz = -1; drz <= 1; drz++) {
				if (drx == 0 && drz == 0) {
					// Other candidates of this candidate's own cell never count.
					continue;
				}
				int nx = rx + drx;
				int nz = rz + drz;
				double nxc = nx * spacing + (spacing - 1) / 2.0;
				double nzc = nz * spacing + (spacing - 1) / 2.0;
				// Passing the cell's min corner yields the same list as any chunk in that cell.
				for (ChunkPos c : placement.getPotentialChunks(ctx.f_226627_(), nx * spacing, nz * spacing)) {
					int dxq = c.f_45578_ - chunkpos.f_45578_;
					int dzq = c.f_45579_ - chunkpos.f_45579_;
					// A neighbour exactly at the radius still counts.
					if ((long) dxq * dxq + (long) dzq * dzq > dist) {
						continue;
					}
					// A neighbour farther from its own cell center than this
					// candidate is from its own does not count as a threat.
					double dxc = c.f_45578_ - nxc;
					double dzc = c.f_45579_ - nzc;
					double cDist = dxc * dxc + dzc * dzc;
					// On a tie both candidates count each other, so each can reject the other.
					if (cDist > myDist) {
						continue;
					}
					// Only the prefilter is run for the neighbour, not its margin or layout.
					if (!prefilter(ctxFor(ctx, c, this.biomes), c).pass()) {
						continue;
					}
					return false;
				}
			}
		}
		return true;
	}

	/** Uses BEARD_THIN when no adjustment is configured but the terrain predicate
	 *  needs the beardifier; otherwise the configured adjustment. */
	public static TerrainAdjustment adaptation(TerrainPredicate terrain, TerrainAdjustment configured) {
		// Any non-NONE configuration is returned unchanged.
		return configured == TerrainAdjustment.NONE && terrain.needsBeardifier()
				? TerrainAdjustment.BEARD_THIN : configured;
	}

	/** A copy of {@code ctx} probing {@code biomes} at {@code pos}. */
	public static Structure.GenerationContext ctxFor(Structure.GenerationContext ctx,
													 ChunkPos pos, HolderSet<Biome> biomes) {
		return context(ctx.f_226621_(), ctx.f_226622_(), ctx.f_226624_(), ctx.f_226625_(),
				ctx.f_226627_(), pos, ctx.f_226629_(), biomes);
	}

	/** Builds a generation context at {@code pos} with a seed- and position-seeded
	 *  random, testing biomes against {@code biomes}. */
	public static Structure.GenerationContext context(RegistryAccess registries,
			ChunkGenerator generator,
			RandomState randomState,
			StructureTemplateManager templates,
			long seed, ChunkPos pos,
			LevelHeightAccessor heightAccessor,
			HolderSet<Biome> biomes) {
		WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(0L));
		random.m_190068_(seed, pos.f_45578_, pos.f_45579_);
		return new Structure.GenerationContext(registries, generator, generator.m_62218_(), randomState,
				templates, random, seed, pos, heightAccessor, biomes::m_203333_);
	}

	/** A random seeded from the world seed and chunk position. */
	private static WorldgenRandom seededRandom(long seed, ChunkPos pos) {
		WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(0L));
		random.m_190068_(seed, pos.f_45578_, pos.f_45579_);
		return random;
	}

	/** A copy of {@code ctx} whose random forces the first four-way roll to
	 *  {@code rotation} (a {@link Rotation} ordinal). */
	private static Structure.GenerationContext ctxForRotation(Structure.GenerationContext ctx, int rotation) {
		// The random is rebuilt from the context's seed and chunk, so unforced draws follow the
		// same stream as the original.
		return new Structure.GenerationContext(ctx.f_226621_(), ctx.f_226622_(), ctx.f_226623_(),
				ctx.f_226624_(), ctx.f_226625_(), new RotationRandom(rotation, ctx.f_226627_(),
				ctx.f_226628_()), ctx.f_226627_(), ctx.f_226628_(), ctx.f_226629_(), ctx.f_226630_());
	}

	/** A {@link WorldgenRandom} whose first draw with bound
	 *  {@code Rotation.values().length} still advances the stream but returns the
	 *  given rotation; every other draw is forwarded untouched. */
	private static final class RotationRandom extends WorldgenRandom {
		private final int rotation;
		private boolean forced;

		RotationRandom(int rotation, long seed, ChunkPos pos) {
			super(new LegacyRandomSource(0L));
			this.rotation = rotation;
			m_190068_(seed, pos.f_45578_, pos.f_45579_);
		}

		@Override
		public int m_188503_(int bound) {
			// Only the first bound-4 draw is forced; later ones pass through.
			if (!this.forced && bound == Rotation.values().length) {
				this.forced = true;
				// The real draw is still consumed so later draws stay aligned with the unforced
				// stream.
				super.m_188503_(bound);
				return this.rotation;
			}
			return super.m_188503_(bound);
		}
	}

}
