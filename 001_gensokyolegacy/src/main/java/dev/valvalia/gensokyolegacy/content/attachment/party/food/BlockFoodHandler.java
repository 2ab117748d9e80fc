package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.core.BlockPos;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * How the party system reads a food <i>block</i>: how many servings it holds, what one serving is,
 * the food it gives, and how eating one serving changes the block.
 */
public interface BlockFoodHandler {

	/** Whether this handler reads the given block. */
	boolean handles(Block block);

	/** The {@link FoodResult} for this food block. */
	default FoodResult result(BlockState state) {
		// All four parts come from the same state; overriding serves, serving or food changes what
		// result reports.
		return result(serving(state), state.m_60734_(), serves(state), food(state));
	}

	/** How many servings the block holds; one by default. */
	default int serves(BlockState state) {
		return 1;
	}

	/** One serving of this block; by default the block's own item. */
	default ItemStack serving(BlockState state) {
		return new ItemStack(state.m_60734_());
	}

	/** The {@link FoodProperties} of one serving, or {@code null} if it has none. */
	default @Nullable FoodProperties food(BlockState state) {
		// The default food derives from serving(), so overriding serving alone also changes the
		// food.
		return Servings.of(serving(state));
	}

	/** Eat one serving off the block and return the servings left. */
	int consume(Level level, BlockPos pos, BlockState state);

	/** Construct a {@link FoodResult}, with this handler's {@link #consume} as the consume path. */
	default FoodResult result(ItemStack serving, Block block, int serves, @Nullable FoodProperties food) {
		// The consume path is bound to this handler instance.
		return FoodResult.of(serving, block, serves, food, this::consume);
	}

}
