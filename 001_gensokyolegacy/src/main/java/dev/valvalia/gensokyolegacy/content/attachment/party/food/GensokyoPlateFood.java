package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyArea;
import dev.valvalia.gensokyolegacy.content.block.functional.plate.PlateBlockEntity;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * This mod's plate holding a single serving: one result per plate, and eating it empties the
 * plate.
 */
public class GensokyoPlateFood implements ContainerFoodHandler {

	@Override
	public boolean handles(Block block) {
		return block == GLBlocks.PLATE.get();
	}

	@Override
	public List<FoodResult> contents(BlockGetter level, BlockPos pos, BlockState state) {
		// No plate entity, or a stack Servings rejects, yields no results.
		if (level.m_7702_(pos) instanceof PlateBlockEntity be) {
			var food = Servings.of(be.stack);
			if (food == null) return List.of();
			// The serving is copied at count 1 and counted as one serving whatever the stack size,
			// since consume clears the whole plate.
			return List.of(FoodResult.of(be.stack.m_255036_(1), state.m_60734_(), 1, food, this::consume));
		}
		return List.of();
	}

	/**
	 * The plate counts as put out when it touches furniture.
	 */
	@Override
	public boolean isPutOut(Level level, BlockPos pos, BlockState state) {
		return PartyArea.touchingFurniture(level, pos);
	}

	/**
	 * Clears the plate; a single-serving plate has nothing left afterwards.
	 */
	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		// Both paths report 0: one serving empties the plate, and an empty or missing plate has
		// nothing left either.
		if (level.m_7702_(pos) instanceof PlateBlockEntity be && !be.stack.m_41619_()) {
			be.clear();
			return 0;
		}
		return 0;
	}

}
