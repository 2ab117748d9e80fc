/*
 * Turns one input position into the grid points of layer whose x and z fall inside pos's chunk.
 * Each point comes from the world seed and cell coordinates, so chunks that share a cell agree on
 * its point. The random argument is not used. Each kept point takes pos's height.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.placement;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.SectionPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

/**
 * Places at most one point per grid cell, as given by the layer for the world seed and the cell
 * coordinates, keeping only the points that fall inside the current chunk.
 */
public class JitteredGridPlacement extends PlacementModifier {

	/**
	 * The codec is GridLayer's own codec, mapped to and from the layer.
	 */
	public static final Codec<JitteredGridPlacement> CODEC = GridLayer.CODEC
			.xmap(JitteredGridPlacement::new, e -> e.layer);

	private final GridLayer layer;

	public JitteredGridPlacement(GridLayer layer) {
		this.layer = layer;
	}

	@Override
	public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos) {
		long seed = ctx.m_191831_().m_7328_();
		// These are the lowest block x and z of pos's chunk.
		int minX = SectionPos.m_123223_(SectionPos.m_123171_(pos.m_123341_()));
		int minZ = SectionPos.m_123223_(SectionPos.m_123171_(pos.m_123343_()));
		int cell = layer.cell();
		List<BlockPos> ans = new ArrayList<>(1);
		// These are the cells overlapping the chunk's 16 blocks. With cell 32 and minX 48, only
		// cell 1 (48..63) is checked. With cell 10, cells 4..6 are checked. floorDiv keeps
		// negative coordinates in the right cell.
		for (int cx = Math.floorDiv(minX, cell); cx <= Math.floorDiv(minX + 15, cell); cx++) {
			for (int cz = Math.floorDiv(minZ, cell); cz <= Math.floorDiv(minZ + 15, cell); cz++) {
				BlockPos point = layer.point(seed, cx, cz);
				// The layer may leave a cell empty.
				if (point == null) continue;
				// Points owned by a neighbouring chunk are skipped, so each point is placed once.
				if (point.m_123341_() < minX || point.m_123341_() > minX + 15) continue;
				if (point.m_123343_() < minZ || point.m_123343_() > minZ + 15) continue;
				ans.add(point.m_175288_(pos.m_123342_()));
			}
		}
		return ans.stream();
	}

	@Override
	public PlacementModifierType<?> m_183327_() {
		return GLWorldGen.JITTERED_GRID.get();
	}

}
