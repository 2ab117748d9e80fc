/*
 * Lays a patch on a cave floor or ceiling. Each column inside a sampled ellipse is laid with
 * ground blocks, and its surface cell is recorded. A second pass turns each cell with all four
 * horizontal neighbours in the patch into water over mud, and may place a plant on every cell.
 * Inner cells are found only once every column is laid, so the two passes must stay in this order.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.VegetationPatchConfiguration;

/**
 * A ground patch on a cave surface whose inner cells hold water over a mud bed. Columns are laid
 * in an ellipse of the configured radius (edge columns only by chance), each replacing the
 * configured depth of replaceable blocks with the ground block; a cell whose four neighbours
 * are all patch cells turns to water with mud below it. Plants go on the patch by chance.
 */
public class MudWaterloggedVegetationPatchFeature extends Feature<VegetationPatchConfiguration> {

	public MudWaterloggedVegetationPatchFeature(Codec<VegetationPatchConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<VegetationPatchConfiguration> ctx) {
		WorldGenLevel level = ctx.m_159774_();
		var cfg = ctx.m_159778_();
		RandomSource random = ctx.m_225041_();
		BlockPos origin = ctx.m_159777_();
		// One is added to each radius. Example: a sample of 2 gives rx 3, so dx runs from -3 to 3
		// and columns at ±3 are edges.
		int rx = cfg.xzRadius.sample(random) + 1, rz = cfg.xzRadius.sample(random) + 1;
		// A set keeps each surface cell once, and the linked order makes the second pass follow
		// the order cells were laid.
		Set<BlockPos> cells = new LinkedHashSet<>();
		for (int dx = -rx; dx <= rx; dx++) {
			for (int dz = -rz; dz <= rz; dz++) {
				boolean edgeX = Math.abs(dx) == rx, edgeZ = Math.abs(dz) == rz;
				// Corners are never laid; other edge columns only by chance.
				if (edgeX && edgeZ) continue;
				// Edge columns are laid only when the random draw falls below the extra-edge
				// chance.
				if ((edgeX || edgeZ) && random.m_188501_() >= cfg.extraEdgeColumnChance) continue;
				BlockPos surface = surface(level, cfg, origin.m_7918_(dx, 0, dz));
				if (surface == null) continue;
				// Depth is the sampled depth, plus one more block when the extra-bottom chance
				// hits.
				int depth = cfg.depth.sample(random) + (random.m_188501_() < cfg.extraBottomBlockChance ? 1 : 0);
				Direction into = cfg.surface.getDirection();
				for (int i = 0; i < depth; i++) {
					BlockPos p = surface.relative(into, i);
					// Stops at the first block that is not replaceable, so the layer may be
					// thinner than depth.
					if (!level.m_8055_(p).m_204336_(cfg.replaceable)) break;
					level.m_7731_(p, cfg.groundState.m_213972_(random, p), 2);
				}
				// The cell is recorded even when depth is 0 and nothing was replaced.
				cells.add(surface);
			}
		}
		for (BlockPos cell : cells) {
			boolean inner = true;
			// Neighbours must be the very positions in the set, so a neighbour column whose
			// surface lies at another height keeps this cell from being inner.
			for (Direction d : Direction.Plane.HORIZONTAL) inner &= cells.contains(cell.m_121945_(d));
			// By default a plant goes one block off the surface, away from the surface direction
			// (above a floor).
			BlockPos plantAt = cell.relative(cfg.surface.getDirection().m_122424_());
			if (inner) {
				// The water sits in the surface cell, so plants grow in it rather than above.
				level.m_7731_(cell.relative(cfg.surface.getDirection()), Blocks.f_220864_.m_49966_(), 2);
				level.m_7731_(cell, Blocks.WATER.m_49966_(), 2);
				plantAt = cell;
			}
			if (random.m_188501_() < cfg.vegetationChance)
				cfg.vegetationFeature.m_203334_().place(level, ctx.chunkGenerator(), random, plantAt);
		}
		// True when at least one column found a surface.
		return !cells.isEmpty();
	}

	/**
	 * The first replaceable block, within the vertical range of the column, that has open space on
	 * the side away from the surface direction (above it for a floor); null when there is none.
	 */
	@Nullable
	private static BlockPos surface(WorldGenLevel level, VegetationPatchConfiguration cfg, BlockPos column) {
		// Scans from verticalRange away on the open side through to verticalRange inward. For a
		// floor (direction down) that is top to bottom, so the highest suitable block wins.
		Direction into = cfg.surface.getDirection();
		for (int i = -cfg.verticalRange; i <= cfg.verticalRange; i++) {
			BlockPos p = column.relative(into, i);
			if (level.m_8055_(p).m_204336_(cfg.replaceable) && level.m_8055_(p.relative(into.m_122424_())).m_60795_())
				return p;
		}
		return null;
	}

}
