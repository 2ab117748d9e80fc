/*
 * Scatters at most one point per grid cell without keeping any state. Each call seeds a fresh
 * random from the seed, the cell coordinates and the salt. Repeated calls therefore agree, and
 * layers with different salts vary independently. The caller converts block coordinates to cells.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;

/**
 * A grid of square cells, cell blocks wide, with at most one point per cell. Whether a cell has
 * its point (chance) and where it lies inside the cell depend only on the seed, the cell and the
 * salt.
 */
public record GridLayer(int cell, float chance, int salt) {

	/**
	 * chance defaults to 1, so every cell gets its point.
	 */
	public static final Codec<GridLayer> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.intRange(1, 1024).fieldOf("cell").forGetter(GridLayer::cell),
			Codec.floatRange(0, 1).optionalFieldOf("chance", 1F).forGetter(GridLayer::chance),
			Codec.INT.fieldOf("salt").forGetter(GridLayer::salt)
	).apply(i, GridLayer::new));

	/**
	 * The cell's point in block coordinates, with y 0, or null when the cell has none.
	 */
	@Nullable
	public BlockPos point(long seed, int cellX, int cellZ) {
		// The 0 seed is replaced by the reseed on the next line.
		WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(0L));
		random.m_190058_(seed, cellX, cellZ, salt);
		// The chance is rolled first, so the position does not shift when only chance changes.
		if (random.m_188501_() >= chance) return null;
		// Both offsets lie in [0, cell), so the point stays inside its cell: cell 16 and cellX -2
		// give x from -32 to -17.
		return new BlockPos(cellX * cell + random.m_188503_(cell), 0, cellZ * cell + random.m_188503_(cell));
	}

}
