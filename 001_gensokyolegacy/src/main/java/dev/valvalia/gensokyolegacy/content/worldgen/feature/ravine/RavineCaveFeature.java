/*
 * Looks for a sharp height step near the origin and carves a rounded cave into its higher side.
 * cliff() compares, along each horizontal axis, the mean heights of two strips flanking the origin
 * and keeps the axis with the larger step above cfg.gap(). cut() then computes a ceiling for each
 * column in a quarter ellipsoid and aborts unless every column is solid below and above. Otherwise
 * it carves the columns, dresses floor and roof, and walls off the border columns. A height()
 * result of 0 marks an unusable column for every caller.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.ravine;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

import org.jetbrains.annotations.Nullable;

/**
 * Carves a dome-shaped cave into a cliff face. The cliff is found by comparing mean terrain
 * heights of two 7-column strips on either side of the origin; the cave is a quarter
 * ellipsoid cut into the wall, dressed with the configured floor and pool blocks.
 */
public class RavineCaveFeature extends Feature<RavineCaveConfig> {

	private static final BlockState AIR = Blocks.f_50627_.m_49966_();
	/**
	 * Only the outer strips, index 0 and SLICES - 1, are sampled, at offsets -1 and +1 from the
	 * origin.
	 */
	private static final int SLICES = 3;
	/**
	 * Columns per strip, centred on the origin at offsets -3 to 3.
	 */
	private static final int LONG = 7;
	/**
	 * Cuts shorter than this are not attempted.
	 */
	private static final int MIN_HEIGHT = 3;
	private static final double POOL_SHARE = 0.4;

	public RavineCaveFeature(Codec<RavineCaveConfig> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<RavineCaveConfig> ctx) {
		WorldGenLevel level = ctx.m_159774_();
		RavineCaveConfig cfg = ctx.m_159778_();
		int gx = ctx.m_159777_().m_123341_(), gz = ctx.m_159777_().m_123343_();
		Cliff cliff = cliff(level, cfg, gx, gz);
		if (cliff == null) return false;
		int floorTop = height(level, cliff.extX, cliff.extZ);
		// wallTop samples the first column past the cliff start in the cliff direction.
		int wallTop = height(level, cliff.extX + cliff.dirX, cliff.extZ + cliff.dirZ);
		if (floorTop == 0 || wallTop == 0) return false;
		// Keeps at least two blocks of wall above the cave; e.g. floorTop 64, wallTop 76 and
		// height 12 give min(12, 10) = 10.
		int cutHeight = Math.min(cfg.height(), wallTop - 2 - floorTop);
		if (cutHeight < MIN_HEIGHT) return false;
		// True once the cut passes its solidity checks, even if every block turned out to be
		// skipped.
		return cut(level, ctx.m_225041_(), cfg, cliff, floorTop, cutHeight);
	}

	@Nullable
	private static Cliff cliff(WorldGenLevel level, RavineCaveConfig cfg, int gx, int gz) {
		Cliff best = null;
		// The z axis replaces the x result only with a strictly larger drop.
		for (boolean xAxis : new boolean[]{true, false}) {
			double far = mean(level, gx, gz, xAxis, 0);
			double near = mean(level, gx, gz, xAxis, SLICES - 1);
			if (far == 0 || near == 0) continue;
			double drop = Math.abs(far - near);
			if (drop <= cfg.gap() || (best != null && drop <= best.drop)) continue;
			//Of the adjacent pair with the larger step, the lower column is the ravine floor;
			//the direction points from it into the higher wall.
			int fy = height(level, gx + (xAxis ? -1 : 0), gz + (xAxis ? 0 : -1));
			int cy = height(level, gx, gz);
			int ty = height(level, gx + (xAxis ? 1 : 0), gz + (xAxis ? 0 : 1));
			if (fy == 0 || cy == 0 || ty == 0) continue;
			int[] offs = {-1, 0, 1};
			int[] hs = {fy, cy, ty};
			// side picks the steeper of the pairs (-1, 0) and (0, +1), with ties going to the
			// first; e.g. heights 70, 70, 80 give side 1, roof 0 and face +1, so the cave starts
			// at the origin and points toward +x.
			int side = Math.abs(cy - fy) >= Math.abs(ty - cy) ? 0 : 1;
			int roof = hs[side] <= hs[side + 1] ? offs[side] : offs[side + 1];
			int face = hs[side] <= hs[side + 1] ? offs[side + 1] : offs[side];
			int fx = gx + (xAxis ? roof : 0), fz = gz + (xAxis ? 0 : roof);
			int dx = xAxis ? (face > roof ? 1 : -1) : 0;
			int dz = xAxis ? 0 : (face > roof ? 1 : -1);
			best = new Cliff(fx, fz, dx, dz, drop);
		}
		return best;
	}

	/**
	 * With xAxis the strip runs along z at x = gx + index - 1, otherwise along x at z = gz + index
	 * - 1; one unusable column makes the mean 0, so the caller skips that axis.
	 */
	private static double mean(WorldGenLevel level, int gx, int gz, boolean xAxis, int index) {
		double sum = 0;
		for (int off = 0; off < LONG; off++) {
			int x = xAxis ? gx + index - SLICES / 2 : gx + off - LONG / 2;
			int z = xAxis ? gz + off - LONG / 2 : gz + index - SLICES / 2;
			int h = height(level, x, z);
			if (h == 0) return 0;
			sum += h;
		}
		return sum / LONG;
	}

	private boolean cut(WorldGenLevel level, RandomSource rand, RavineCaveConfig cfg, Cliff cliff, int floorTop, int cutHeight) {
		// Semi-axes of the ellipsoid: half the width across the face, cutHeight upward and depth
		// into the wall.
		double radiusA = cfg.width() / 2.0, radiusH = cutHeight, radiusD = cfg.depth();
		// The cliff direction turned a quarter turn, so t runs along the face.
		int rx = -cliff.dirZ, rz = cliff.dirX;
		int half = cfg.width() / 2;
		List<int[]> ceiling = new ArrayList<>();
		for (int t = -half; t <= half; t++) {
			for (int d = 1; d <= cfg.depth(); d++) {
				// E.g. width 7, depth 4, cutHeight 10, t = 0, d = 1: sq = 0.9375, top = floorTop +
				// floor(9.68) = floorTop + 9.
				double sq = 1 - Math.pow(t / radiusA, 2) - Math.pow(d / radiusD, 2);
				if (sq <= 0) continue;
				int top = floorTop + (int) Math.floor(radiusH * Math.sqrt(sq));
				ceiling.add(new int[]{cliff.extX + d * cliff.dirX + t * rx, cliff.extZ + d * cliff.dirZ + t * rz, top, d});
			}
		}
		//Abort unless the ground below and the roof above every column are solid.
		for (int[] c : ceiling) {
			// All columns are checked before any write, so an aborted cut leaves the level
			// unchanged.
			if (!level.m_8055_(new BlockPos(c[0], floorTop - 2, c[1])).m_280296_()) return false;
			if (!level.m_8055_(new BlockPos(c[0], c[2] + 1, c[1])).m_280296_()) return false;
		}
		// Maps each border position next to a carved column to the top height its wall is raised
		// to.
		Map<int[], Integer> lining = new HashMap<>();
		//Carved columns are keyed by packed x/z, since arrays compare by identity.
		Set<Long> cells = new HashSet<>();
		// z is masked so that a negative z such as -1 fills only the low 32 bits instead of
		// sign-extending over x.
		for (int[] c : ceiling) cells.add(((long) c[0] << 32) | (c[1] & 0xFFFFFFFFL));
		for (int[] c : ceiling) {
			for (int dir = 0; dir < 4; dir++) {
				Direction d = Direction.m_122407_(dir);
				int[] nb = new int[]{c[0] + d.m_122429_(), c[1] + d.m_122431_()};
				// Neighbours that are themselves carved columns get no wall.
				if (!cells.contains(((long) nb[0] << 32) | (nb[1] & 0xFFFFFFFFL)))
					lining.compute(nb, (k, v) -> v == null ? c[2] : Math.max(v, c[2]));
			}
		}
		for (int[] c : ceiling) {
			boolean any = false;
			for (int y = floorTop; y <= c[2]; y++) {
				BlockPos pos = new BlockPos(c[0], y, c[1]);
				BlockState existing = level.m_8055_(pos);
				// Blocks matching m_60795_() or tagged BlockTags.f_144287_ stay in place and do
				// not count as carved.
				if (existing.m_60795_() || existing.m_204336_(BlockTags.f_144287_)) continue;
				setAir(level, pos);
				any = true;
			}
			if (!any) continue;
			//Dress only columns where something was carved.
			level.m_7731_(new BlockPos(c[0], floorTop - 1, c[1]),
					c[3] <= 1 ? cfg.floor() : cfg.pool(), 2);
			// With the write above, the row at the face (d = 1) gets cfg.floor() under the floor
			// and deeper rows get cfg.pool(), while this block and the one above the top always
			// get cfg.floor().
			level.m_7731_(new BlockPos(c[0], floorTop - 2, c[1]), cfg.floor(), 2);
			level.m_7731_(new BlockPos(c[0], c[2] + 1, c[1]), cfg.floor(), 2);
			//Tall columns may get a thicker roof.
			if (c[2] - floorTop > 4 && rand.m_188499_()) {
				level.m_7731_(new BlockPos(c[0], c[2], c[1]), cfg.floor(), 2);
				// Each extra roof layer needs its own coin flip; top - floorTop of 5 allows only
				// the first layer, and 6 or more allows both.
				if (c[2] - floorTop > 5 && rand.m_188499_()) {
					level.m_7731_(new BlockPos(c[0], c[2] - 1, c[1]), cfg.floor(), 2);
				}
			}
		}
		// Runs after all carving and fills each border position from floorTop up to its recorded
		// height, skipping the same blocks the carve skips.
		for (var e : lining.entrySet()) {
			for (int y = floorTop; y <= e.getValue(); y++) {
				BlockPos pos = new BlockPos(e.getKey()[0], y, e.getKey()[1]);
				BlockState existing = level.m_8055_(pos);
				if (existing.m_60795_() || existing.m_204336_(BlockTags.f_144287_)) continue;
				level.m_7731_(pos, cfg.floor(), 2);
			}
		}
		return true;
	}

	/**
	 * 0 stands for any heightmap value at or below level.m_141937_().
	 */
	private static int height(WorldGenLevel level, int x, int z) {
		int h = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
		return h <= level.m_141937_() ? 0 : h;
	}

	private void setAir(WorldGenLevel level, BlockPos pos) {
		level.m_7731_(pos, AIR, 2);
		//Schedule a tick at the carved position and mark the blocks above for post-processing.
		level.m_186460_(pos, AIR.m_60734_(), 0);
		m_159739_(level, pos);
	}

	/**
	 * extX/extZ is the lower column of the chosen step, dirX/dirZ a unit step toward the higher
	 * one, and drop the strip-mean difference used to compare axes.
	 */
	private record Cliff(int extX, int extZ, int dirX, int dirZ, double drop) {
	}
}
