/*
 * Carves a fluid-filled basin under the feature origin and dresses its edges. basin gives the
 * water cells, and the walls are every non-basin neighbour of them except straight up. Every wall
 * is tested before the first block is written, so a rejected lake leaves the world unchanged.
 * Writes then run in a fixed order: fluid, padding, the surface ring, the underground clearance
 * and barrier, and decorations last. Each later step overwrites or reads what the earlier ones
 * left.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.lake;

import com.mojang.serialization.Codec;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

/**
 * A lake made of overlapping round components. Its water surface is one below the origin; the
 * basin reaches depth blocks down. The lake is placed only where every side of the basin below
 * the surface is solid ground (or its fluid), so it never leaks. The basin's walls take the
 * padding block, the ring around the surface the surface block, and in underground mode the
 * clearance above the water is cleared to air, its walls the barrier block. Decorations float on
 * the water, sit on the shallow floor or grow on the soil of the shore.
 */
public class LakeFeature extends Feature<LakeConfig> {

	public LakeFeature(Codec<LakeConfig> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<LakeConfig> ctx) {
		WorldGenLevel level = ctx.m_159774_();
		LakeConfig cfg = ctx.m_159778_();
		RandomSource random = ctx.m_225041_();
		var shape = cfg.shape();
		var mat = cfg.material();
		// top is the surface layer, and the basin only reaches from this y downward, never above
		// it.
		BlockPos top = ctx.m_159777_().m_7495_();
		Set<BlockPos> basin = basin(random, shape, top);
		// The basin is empty when the component count is zero or the vertical range is zero, and
		// the feature then reports that nothing was placed.
		if (basin.isEmpty()) return false;
		Set<BlockPos> walls = new HashSet<>();
		// Skipping UP leaves the water surface open. The walls gather the floor, the sides below
		// the surface and, at top's own y, the ring around the surface.
		for (BlockPos p : basin)
			for (Direction d : Direction.values())
				if (d != Direction.UP && !basin.contains(p.m_121945_(d))) walls.add(p.m_121945_(d));
		// One unsuitable wall aborts the whole lake. A wall already holding the lake's fluid
		// passes, so the lake may border existing fluid of the same kind.
		for (BlockPos w : walls) {
			BlockState s = level.m_8055_(w);
			if (!s.m_280296_() && !s.is(mat.fluid().getBlock())) return false;
		}
		for (BlockPos p : basin) m_5974_(level, p, mat.fluid());
		// Only walls under the surface level get padding; the ring at the surface level is handled
		// by the next loop.
		for (BlockPos w : walls) if (w.m_123342_() < top.m_123342_()) m_5974_(level, w, mat.padding());
		for (BlockPos w : walls) {
			// An air surface state leaves the ring's existing blocks as they are.
			if (w.m_123342_() == top.m_123342_() && !mat.surface().m_60795_()) m_5974_(level, w, mat.surface());
		}
		if (cfg.mode() == LakeConfig.Mode.UNDERGROUND) {
			for (BlockPos p : basin) {
				if (p.m_123342_() != top.m_123342_()) continue;
				// Each surface cell gets clearance air blocks stacked above it; a clearance of 0
				// clears nothing.
				for (int dy = 1; dy <= cfg.clearance(); dy++) m_5974_(level, p.m_6630_(dy), net.minecraft.world.level.block.Blocks.AIR.m_49966_());
			}
			// Ring walls are never basin cells at the surface y, so the barrier columns never
			// share a column with a cleared surface cell and do not overwrite the air just placed.
			if (!mat.barrier().m_60795_())
				for (BlockPos w : walls)
					if (w.m_123342_() == top.m_123342_())
						for (int dy = 1; dy <= cfg.clearance(); dy++)
							if (!basin.contains(w.m_6630_(dy))) m_5974_(level, w.m_6630_(dy), mat.barrier());
		}
		// Decorations run after every terrain write and in config order, so later entries see what
		// earlier ones placed, such as a block filling the empty space another entry needs.
		for (var deco : cfg.decorations()) decorate(level, random, deco, basin, walls, top);
		return true;
	}

	/** Components of random size inside the width, kept margin from its edge, cut at the surface. */
	private static Set<BlockPos> basin(RandomSource random, LakeConfig.Shape shape, BlockPos top) {
		Set<BlockPos> ans = new HashSet<>();
		int half = shape.maxWidth() / 2;
		// count lies in [minComponent, maxComponent - 1].
		int count = shape.minComponent() + random.m_188503_(shape.maxComponent() - shape.minComponent());
		for (int i = 0; i < count; i++) {
			int r = 1 + random.m_188503_(shape.componentRadius());
			// room bounds the centre offset so the component stays margin blocks inside half the
			// width. Example: maxWidth 16, margin 2 and r 3 give half 8 and room 3, so centres
			// fall in [-3, 3] and blocks reach at most 6. The floor of 1 lets a large radius run
			// past the margin.
			int room = Math.max(1, half - shape.margin() - r);
			int cx = random.m_188503_(2 * room + 1) - room, cz = random.m_188503_(2 * room + 1) - room;
			for (int dx = -r; dx <= r; dx++)
				for (int dz = -r; dz <= r; dz++)
					for (int dy = 0; dy < Math.min(shape.depth(), shape.maxHeight()); dy++) {
						// An ellipsoid test with a strict bound. Example, r 2 and depth 3: dx 1,
						// dz 1, dy 1 gives 0.5 + 0.11 = 0.61 and is kept, while dx 2, dz 0 gives 1
						// and is dropped. So r 1 yields a single column.
						double f = (double) (dx * dx + dz * dz) / (r * r) + (double) (dy * dy) / (shape.depth() * shape.depth());
						if (f < 1) ans.add(top.m_7918_(cx + dx, -dy, cz + dz));
					}
		}
		return ans;
	}

	private void decorate(WorldGenLevel level, RandomSource random, LakeConfig.Deco deco, Set<BlockPos> basin, Set<BlockPos> walls, BlockPos top) {
		// Each eligible cell rolls chance on its own. The roll is drawn only after the other tests
		// pass, so how much of the random stream is used depends on the blocks already in the
		// world.
		switch (deco.target()) {
			case FLOATING -> {
				for (BlockPos p : basin)
					if (p.m_123342_() == top.m_123342_() && level.m_46859_(p.m_7494_()) && random.m_188501_() < deco.chance())
						place(level, random, deco, p.m_7494_());
			}
			case SHALLOW -> {
				// Where the block two below a surface cell is not basin, the lake is at most two
				// deep. The decoration then replaces the block just below the surface cell.
				for (BlockPos p : basin)
					if (p.m_123342_() == top.m_123342_() && !basin.contains(p.m_6625_(2)) && random.m_188501_() < deco.chance())
						place(level, random, deco, p.m_7495_());
			}
			case SHORE -> {
				// Shore cells are ring walls at the surface level whose block is in the soil tag
				// and whose block above is empty; the decoration goes on top of them.
				for (BlockPos w : walls)
					if (w.m_123342_() == top.m_123342_() && level.m_8055_(w).m_204336_(deco.soil()) && level.m_46859_(w.m_7494_())
							&& random.m_188501_() < deco.chance())
						place(level, random, deco, w.m_7494_());
			}
		}
	}

	/** The decoration block, with its upper part above it when there is one. */
	private void place(WorldGenLevel level, RandomSource random, LakeConfig.Deco deco, BlockPos pos) {
		m_5974_(level, pos, deco.block().m_213972_(random, pos));
		// An air upper state makes a single-block decoration.
		if (!deco.upper().m_60795_()) m_5974_(level, pos.m_7494_(), deco.upper());
	}

}
