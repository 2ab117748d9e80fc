package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyArea;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import someassemblyrequired.block.SandwichBlock;

/**
 * Some Assembly Required sandwich blocks: the whole sandwich is one serving, and eating it
 * removes the block.
 */
public class SandwichFood implements ContainerFoodHandler {

	@Override
	public boolean handles(Block block) {
		return block instanceof SandwichBlock;
	}

	@Override
	public List<FoodResult> contents(BlockGetter level, BlockPos pos, BlockState state) {
		// The serving stack is built from the block entity; a result Servings rejects gives no
		// entries.
		var serving = SandwichBlock.createSandwich(level.m_7702_(pos));
		var food = Servings.of(serving);
		if (food == null) return List.of();
		// The whole sandwich is a single serving, matching consume removing the block.
		return List.of(FoodResult.of(serving, state.m_60734_(), 1, food, this::consume));
	}

	/**
	 * The sandwich counts as put out when it touches furniture.
	 */
	@Override
	public boolean isPutOut(Level level, BlockPos pos, BlockState state) {
		return PartyArea.touchingFurniture(level, pos);
	}

	/**
	 * The sandwich is removed whole.
	 */
	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		// Always reports 0, since nothing of the sandwich remains after one serving.
		level.m_46961_(pos, false);
		return 0;
	}

}
