package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import com.jkvin114.displaydelight.block.AbstractItemBlock;
import com.jkvin114.displaydelight.block.AbstractStackablePlatedFoodBlock;
import com.jkvin114.displaydelight.block.SmallPlatedFoodBlock;
import com.jkvin114.displaydelight.init.DisplayBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * DisplayDelight's food displays: any {@link AbstractItemBlock} serves its {@code getStackFor} item.
 * A stackable plated food serves one per stack; eating the last serving leaves the plate behind if the
 * food sat on one.
 */
public class DisplayFood implements BlockFoodHandler {

	@Override
	public boolean handles(Block block) {
		return block instanceof AbstractItemBlock;
	}

	@Override
	public ItemStack serving(BlockState state) {
		if (!(state.m_60734_() instanceof AbstractItemBlock ib)) return ItemStack.f_41583_;
		return ib.getStackFor();
	}

	@Override
	public int serves(BlockState state) {
		// Only stackable plated food has several servings; every other display has one.
		if (state.m_60734_() instanceof AbstractStackablePlatedFoodBlock pf) return pf.getStacks(state);
		return 1;
	}

	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		// A stacked plate with more than one serving loses one.
		if (state.m_60734_() instanceof AbstractStackablePlatedFoodBlock pf && serves(state) > 1) {
			level.m_7731_(pos, pf.getDecrementedState(state), 3);
			// Computed from the state before the decrement, so 3 stacks give 2.
			return serves(state) - 1;
		}
		// Otherwise the food goes, leaving its plate if it sat on one.
		Block plate = plateLeftBy(state);
		// With no plate the block is removed; otherwise the plate's default state replaces it.
		if (plate == Blocks.f_50016_) level.m_46961_(pos, false);
		else level.m_7731_(pos, plate.m_49966_(), 3);
		return 0;
	}

	/** The plate left behind once the display is eaten, or air if it had none. */
	private static Block plateLeftBy(BlockState state) {
		if (state.m_60734_() instanceof AbstractStackablePlatedFoodBlock pf)
			return pf.hasPlate(state) ? DisplayBlocks.PLATE.get() : Blocks.f_50016_;
		if (state.m_60734_() instanceof SmallPlatedFoodBlock sf)
			return sf.hasPlate(state) ? DisplayBlocks.SMALL_PLATE.get() : Blocks.f_50016_;
		// Displays of any other kind leave nothing behind.
		return Blocks.f_50016_;
	}

}
