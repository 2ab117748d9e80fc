/*
 * Terrain measurements that predicates read: surface heights from the generation context, a
 * nine-point footprint sample and its extremes.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.PieceTree;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Terrain evaluation primitives handed to {@link TerrainPredicate}s. Predicates decide the policy;
 * these are the measurements.
 */
public record TerrainFit(Structure.GenerationContext ctx, PieceTree tree, int seaLevel) {

	public int height(int x, int z) {
		return height(ctx, x, z);
	}

	/**
	 * Reads the WORLD_SURFACE_WG heightmap at column (x, z) through the context's generator, level
	 * and random state.
	 */
	public static int height(Structure.GenerationContext ctx, int x, int z) {
		LevelHeightAccessor level = ctx.f_226629_();
		return ctx.f_226622_().m_223221_(x, z, Heightmap.Types.WORLD_SURFACE_WG, level, ctx.f_226624_());
	}

	/** Corner, edge-midpoint and center samples of the footprint (9 points). */
	public int[] ring(BoundingBox box) {
		int x0 = box.m_162395_(), x1 = box.m_162399_(), z0 = box.m_162398_(), z1 = box.m_162401_();
		// Integer midpoints round toward zero, so x0=3, x1=6 gives cx=4.
		int cx = (x0 + x1) / 2, cz = (z0 + z1) / 2;
		return new int[]{
				height(x0, z0), height(x0, z1), height(x1, z0), height(x1, z1),
				height(cx, z0), height(cx, z1), height(x0, cz), height(x1, cz), height(cx, cz)
		};
	}

	/**
	 * On an empty array min returns Integer.MAX_VALUE and max Integer.MIN_VALUE; arrays from ring
	 * always hold nine values.
	 */
	public static int min(int[] values) {
		int ans = Integer.MAX_VALUE;
		for (int v : values) if (v < ans) ans = v;
		return ans;
	}

	public static int max(int[] values) {
		int ans = Integer.MIN_VALUE;
		for (int v : values) if (v > ans) ans = v;
		return ans;
	}
}
