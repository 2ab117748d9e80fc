/*
 * Carves a pool from a stepped arrangement of stair blocks during world generation. Placement
 * first requires the configured stair's block under the placement position. It then starts at that
 * block if it passes the middle-stair test, or else at the first passing column of a 5x5 scan. A
 * breadth-first flood from that start empties each connected middle-stair within reach and fills
 * the block beneath it.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.stair;

import com.mojang.serialization.Codec;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

import org.jetbrains.annotations.Nullable;

public class StairPoolFeature extends Feature<StairPoolConfig> {

	public StairPoolFeature(Codec<StairPoolConfig> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<StairPoolConfig> ctx) {
		WorldGenLevel level = ctx.m_159774_();
		StairPoolConfig config = ctx.m_159778_();
		BlockPos origin = ctx.m_159777_().m_7495_(); // the stair is expected just below the placement position

		if (!level.m_8055_(origin).m_60713_(config.stair().m_60734_())) return false;

		BlockPos stair = isMiddleStair(level, origin, config) ? origin : findStair(level, origin, config);
		if (stair == null) return false;

		carve(level, stair, config);
		return true;
	}

	/** Probes a 5x5 area around the origin, just below heightmap height, for a middle-stair. */
	@Nullable
	private BlockPos findStair(WorldGenLevel level, BlockPos origin, StairPoolConfig config) {
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				int x = origin.m_123341_() + dx;
				int z = origin.m_123343_() + dz;
				// Each column is probed just below its own heightmap height, so the stair found may
				// sit at a different y than origin.
				BlockPos pos = new BlockPos(x, level.m_6924_(config.heightmap(), x, z) - 1, z);
				// dx is the outer loop, so the first passing column found has the lowest x offset.
				if (isMiddleStair(level, pos, config)) return pos;
			}
		}
		return null;
	}

	private void carve(WorldGenLevel level, BlockPos start, StairPoolConfig config) {
		Set<BlockPos> seen = new HashSet<>();
		Deque<BlockPos> queue = new ArrayDeque<>();
		queue.add(start);
		// Reach is compared squared: reach 3 gives 9, which keeps an offset of (2,0,2), squared 8,
		// and drops (3,0,1), squared 10.
		int d2 = config.reach() * config.reach();
		while (!queue.isEmpty()) {
			BlockPos pos = queue.poll();
			if (pos.m_123331_(start) > d2 || !seen.add(pos)) continue;
			// Each position is re-tested when it is dequeued, because earlier carves change the
			// neighbouring blocks this test reads.
			if (!isMiddleStair(level, pos, config)) continue;
			// replace the stair with air and the block below with the fill block
			level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 2);
			level.m_7731_(pos.m_7495_(), config.fill(), 2);
			// Only the eight neighbours at the same height are queued, so the flood never changes
			// level.
			for (int dx = -1; dx <= 1; dx++)
				for (int dz = -1; dz <= 1; dz++)
					if (dx != 0 || dz != 0)
						queue.add(pos.m_7918_(dx, 0, dz));
		}
	}

	private boolean isMiddleStair(WorldGenLevel level, BlockPos pos, StairPoolConfig config) {
		Block block = config.stair().m_60734_();
		if (!level.m_8055_(pos).m_60713_(block) || !level.m_8055_(pos.m_7494_()).m_60795_())
			return false;
		// higher needs a side holding the stair block with the stair block again at its m_7494_
		// offset; lower needs a side passing m_60795_ with the stair block below it.
		boolean higher = false;
		boolean lower = false;
		for (Direction dir : Direction.Plane.HORIZONTAL) {
			BlockPos side = pos.m_121945_(dir);
			BlockState state = level.m_8055_(side);
			if (state.m_60819_().m_205070_(FluidTags.f_13131_)) return false; // never carve next to water
			if (state.m_60713_(block)) {
				higher |= level.m_8055_(side.m_7494_()).m_60713_(block);
				continue;
			}
			if (state.m_60795_()) {
				BlockState low = level.m_8055_(side.m_7495_());
				if (low.m_60713_(block)) lower = true;
				else if (!low.m_280296_() && !low.m_60819_().m_205070_(FluidTags.f_13131_))
					return false;
			}
		}
		// Both flags are required, and each side can set at most one of them, so at least two
		// sides must differ.
		if (!(higher && lower)) return false;
		return level.m_8055_(pos.m_7495_()).m_280296_()
				&& level.m_8055_(pos.m_6625_(2)).m_280296_();
	}
}
