package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.youkaishomecoming.content.block.food.BowlBlock;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Youkai's Homecoming bowl blocks. The served dish is a permutation item when one exists, else
 * the block's private {@code food} field read by reflection. Eating calls the block's own
 * {@code consume} method when it is reachable, and falls back to the countdown otherwise.
 */
public class PotFood extends AbstractCountdownFood {

	/**
	 * Looked up once when the class loads. It is null when the field is missing or access is
	 * refused, and then only permutation items can be served.
	 */
	private static final @Nullable Field FOOD = foodField();
	/**
	 * When null, every consume goes through the countdown.
	 */
	private static final @Nullable Method CONSUME = consumeMethod();

	@Override
	public boolean handles(Block block) {
		return block instanceof BowlBlock;
	}

	/**
	 * Eats through the bowl's own consume method, or the countdown when that cannot be called.
	 */
	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		// Counted from the state passed in, before the bowl's method runs.
		int before = serves(state);
		if (CONSUME == null) return super.consume(level, pos, state);
		try {
			CONSUME.invoke(state.m_60734_(), state, level, pos);
		} catch (IllegalAccessException | InvocationTargetException | RuntimeException ignored) {
			return super.consume(level, pos, state);
		}
		// one serving fewer than before the call
		return Math.max(before - 1, 0);
	}

	@Override
	public ItemStack serving(BlockState state) {
		Block block = state.m_60734_();
		// a permutation item takes precedence over the bowl's own food
		Item permuted = Permutations.itemOf(block);
		if (permuted != null) return new ItemStack(permuted);
		if (FOOD == null || !(block instanceof BowlBlock bowl)) return ItemStack.f_41583_;
		try {
			// A null field value serves nothing.
			ItemLike food = (ItemLike) FOOD.get(bowl);
			return food == null ? ItemStack.f_41583_ : new ItemStack(food);
		} catch (IllegalAccessException | RuntimeException e) {
			return ItemStack.f_41583_;
		}
	}

	@Nullable
	private static Field foodField() {
		try {
			Field field = BowlBlock.class.getDeclaredField("food");
			// The field is private, so access must be opened; a refusal throws a RuntimeException,
			// which the catch turns into null.
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException | RuntimeException e) {
			return null;
		}
	}

	@Nullable
	private static Method consumeMethod() {
		try {
			// The parameter types must match exactly; any mismatch leaves CONSUME null.
			Method method = BowlBlock.class.getDeclaredMethod(
					"consume", BlockState.class, Level.class, BlockPos.class);
			method.setAccessible(true);
			return method;
		} catch (NoSuchMethodException | RuntimeException e) {
			return null;
		}
	}

}
