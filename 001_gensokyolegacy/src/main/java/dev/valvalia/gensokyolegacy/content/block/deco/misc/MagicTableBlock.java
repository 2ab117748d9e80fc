/*
 * Builds facing-specific shapes from boxes drawn for a north-facing block, so the facing
 * decorations can look up their shape by facing.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import dev.valvalia.l2modularblock.VoxelBuilder;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Shape helper of the magic table, shared by the other facing decorations.
 */
public class MagicTableBlock {

	/**
	 * The boxes are drawn for a block facing north. The result holds the joined boxes turned to
	 * each horizontal facing, indexed by Direction.get2DDataValue(): south, west, north, east.
	 */
	public static VoxelShape[] allFaces(VoxelBuilder... boxes) {
		// Four slots, one per horizontal facing; each horizontal direction's 2D data value lands
		// in 0 to 3.
		VoxelShape[] ans = new VoxelShape[4];
		for (Direction dir : Direction.Plane.HORIZONTAL) {
			VoxelShape shape = Shapes.empty();
			for (VoxelBuilder box : boxes) {
				// Joining starts from the empty shape, so with no boxes every entry stays empty.
				shape = Shapes.or(shape, box.rotateFromNorth(dir));
			}
			ans[dir.get2DDataValue()] = shape;
		}
		return ans;
	}

}
