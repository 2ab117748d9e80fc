/*
 * A rectangle of chunks derived from block corners. It is used to list which chunks an area effect
 * covers, and in what order.
 */
package dev.valvalia.gensokyolegacy.content.attachment.area;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

/**
 * The chunks covering a box of blocks, both corners included, in chunk coordinates.
 */
public record ChunkPosRange(int minX, int minZ, int maxX, int maxZ) {

	/**
	 * The chunks within radius blocks of center, across x and z.
	 */
	public static ChunkPosRange ofOwner(BlockPos center, int radius) {
		// A radius of 0 still covers the centre's own chunk. For example, centre x 15 with radius
		// 2 spans blocks 13 to 17, which is chunks 0 to 1.
		return ofBlocks(center.m_7918_(-radius, 0, -radius), center.m_7918_(radius, 0, radius));
	}

	public static ChunkPosRange ofBlocks(BlockPos min, BlockPos max) {
		// The shift by 4 rounds toward negative infinity, so block -1 falls in chunk -1 and block
		// 16 in chunk 1. Integer division would put block -1 in chunk 0.
		return new ChunkPosRange(min.m_123341_() >> 4, min.m_123343_() >> 4, max.m_123341_() >> 4, max.m_123343_() >> 4);
	}

	public boolean contains(ChunkPos pos) {
		return pos.f_45578_ >= minX && pos.f_45578_ <= maxX && pos.f_45579_ >= minZ && pos.f_45579_ <= maxZ;
	}

	/**
	 * Row by row from the lowest z, each row by rising x, so the order is always the same.
	 */
	public Stream<ChunkPos> stream() {
		// If min is above max on either axis, rangeClosed is empty and the stream yields no
		// chunks.
		return IntStream.rangeClosed(minZ, maxZ).boxed()
				.flatMap(z -> IntStream.rangeClosed(minX, maxX).mapToObj(x -> new ChunkPos(x, z)));
	}

}
