package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link CakeBlock}: its slices are counted by the block's bite counter. The slice item and its food
 * come from {@link Permutations}, with a fixed fallback food when none is known.
 */
public class CakeFood extends AbstractCountdownFood {

	/** Nutrition of one slice. */
	public static final float SLICE_NUTRITION = 2f;
	/** Saturation of one slice. */
	public static final float SLICE_SATURATION = 0.4f;
	/** Used when no permutation supplies the slice's food. */
	private final FoodProperties fallback = new FoodProperties.Builder().m_38760_(2).m_38758_(0.1f).m_38767_();

	/**
	 * Covers CakeBlock and all of its subclasses.
	 */
	@Override
	public boolean handles(Block block) {
		return block instanceof CakeBlock;
	}

	@Override
	public ItemStack serving(BlockState state) {
		Item slice = Permutations.itemOf(state.m_60734_());
		// With no known slice item the serving is empty, but food() still supplies the fallback.
		return slice == null ? ItemStack.f_41583_ : new ItemStack(slice);
	}

	@Override
	public @Nullable FoodProperties food(BlockState state) {
		FoodProperties permuted = Permutations.foodOf(state.m_60734_());
		// The fallback replaces a missing permutation, so this override never returns null.
		return permuted == null ? fallback : permuted;
	}

}
