package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * How the party system reads a food container block. Mirrors {@link BlockFoodHandler}, but for a
 * block that holds several foods at once.
 */
public interface ContainerFoodHandler {

	/**
	 * Decides which blocks the other three methods are ever asked about.
	 */
	boolean handles(Block block);

	/** The foods laid out on this block, each with its own {@link FoodResult}; empty if none. */
	List<FoodResult> contents(BlockGetter level, BlockPos pos, BlockState state);

	/** Whether the container counts as set out for the party. */
	boolean isPutOut(Level level, BlockPos pos, BlockState state);

	/** Eat one food off this block and return what is left. */
	int consume(Level level, BlockPos pos, BlockState state);

}
