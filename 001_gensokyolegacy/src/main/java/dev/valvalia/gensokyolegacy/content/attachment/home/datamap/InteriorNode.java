/*
 * Describes one door of a structure's interior by two waypoints and the indices of the two rooms
 * it joins.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.datamap;

import net.minecraft.core.BlockPos;

/**
 * A door between roomA and roomB, entered at posA and left at posB (one position for a single
 * waypoint); a negative roomB makes it an entry of roomA to the outside.
 */
public record InteriorNode(BlockPos posA, BlockPos posB, int roomA, int roomB) {

	public boolean isEntry() {
		return roomB < 0;
	}

	public boolean isDual() {
		// Compared by value, so two equal positions make a single-waypoint door.
		return !posA.equals(posB);
	}

}
