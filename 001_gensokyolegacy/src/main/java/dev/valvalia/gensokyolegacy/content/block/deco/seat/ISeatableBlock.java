/*
 * Lets a multi-block seat mark which of its states can be sat on, while isSeatPos treats every
 * other block as a seat.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.seat;

import net.minecraft.world.level.block.state.BlockState;

/**
 * A seat block whose states are not all places to sit, such as the parts of a seat several
 * blocks wide.
 */
public interface ISeatableBlock {

	boolean isSeat(BlockState state);

	/**
	 * A state of a block that is no ISeatableBlock always counts as a place to sit.
	 */
	static boolean isSeatPos(BlockState state) {
		return !(state.getBlock() instanceof ISeatableBlock seat) || seat.isSeat(state);
	}

}
