package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyArea;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodValue;
import dev.valvalia.youkaishomecoming.content.pot.table.board.CuisineBoardBlockEntity;
import dev.valvalia.youkaishomecoming.content.pot.table.item.FoodTableItem;
import dev.valvalia.youkaishomecoming.content.pot.table.item.TableItem;
import dev.valvalia.youkaishomecoming.init.registrate.YHBlocks;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Food laid out on a cuisine board ({@link CuisineBoardBlockEntity}). A board counts as food only when
 * its model is a {@link FoodTableItem}, or when every item on it is food; each food item on it then
 * becomes its own {@link FoodResult}, and eating one clears its slot.
 */
public class CuisineBoardFood implements ContainerFoodHandler {

	/** Reflective handle on {@code CuisineBoardBlockEntity.contents}. */
	private static final Field CONTENTS = lookup();

	/**
	 * Finds the field by its declared name. If it is absent the result is null, and every read
	 * then treats the board as empty.
	 */
	private static Field lookup() {
		for (Field field : CuisineBoardBlockEntity.class.getDeclaredFields()) {
			if (field.getName().equals("contents")) {
				// The field is not reachable without this; it is set once, at class load.
				field.setAccessible(true);
				return field;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static @Nullable List<ItemStack> of(CuisineBoardBlockEntity be) {
		if (CONTENTS == null) return null;
		try {
			// Field.get yields the field's own list, so take() edits the board's stacks in place.
			return (List<ItemStack>) CONTENTS.get(be);
		} catch (IllegalAccessException | ClassCastException e) {
			return null;
		}
	}

	@Override
	public boolean handles(Block block) {
		return block == YHBlocks.CUISINE_BOARD.get();
	}

	@Override
	public List<FoodResult> contents(BlockGetter level, BlockPos pos, BlockState state) {
		// A missing or different block entity yields no food.
		if (!(level.m_7702_(pos) instanceof CuisineBoardBlockEntity be)) return List.of();
		TableItem model = be.getModel();
		List<ItemStack> raw = of(be);
		if (raw == null) return List.of();
		// Only a board holding a dish is food.
		if (!isDish(model, raw)) return List.of();
		List<FoodResult> ans = new ArrayList<>();
		for (ItemStack stack : raw) {
			if (stack == null || stack.m_41619_()) continue;
			FoodProperties dish = Servings.of(stack);
			if (dish == null) continue; // not food
			// props covers the whole stack count, while the appeal comes from dish, the food of a
			// single item.
			FoodProperties props = Servings.of(stack, stack.m_41613_());
			Item item = stack.m_41720_();
			// Each stack is one serving. Eating it clears the first slot with that item, whatever
			// level, position or state is passed.
			ans.add(FoodResult.of(new ItemStack(item, stack.m_41613_()), state.m_60734_(), 1, props, PartyFoodValue.appealOf(dish), (l, p, s) -> {
				take(be, item);
				return 0;
			}));
		}
		return ans;
	}

	/** A finished dish rather than a pile of ingredients. */
	private static boolean isDish(TableItem model, List<ItemStack> raw) {
		// A FoodTableItem model makes the board a dish whatever it holds.
		if (model instanceof FoodTableItem) return true;
		// Otherwise every item on the board must itself be food.
		for (ItemStack stack : raw)
			if (stack != null && !stack.m_41619_() && Servings.of(stack) == null) return false;
		return true;
	}

	@Override
	public boolean isPutOut(Level level, BlockPos pos, BlockState state) {
		return PartyArea.touchingFurniture(level, pos);
	}

	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		if (!(level.m_7702_(pos) instanceof CuisineBoardBlockEntity be)) return 0;
		List<ItemStack> raw = of(be);
		if (raw == null) return 0;
		// Take the first food item on the board.
		for (ItemStack stack : raw) {
			if (stack != null && !stack.m_41619_() && Servings.of(stack) != null) {
				take(be, stack.m_41720_());
				break;
			}
		}
		// Returns the items left, not the slots. Slots of 3 and 1 with the 3 eaten give 1.
		return countItems(raw);
	}

	/** Clear the first slot holding {@code item} and sync the tile. */
	private void take(CuisineBoardBlockEntity be, Item item) {
		List<ItemStack> raw = of(be);
		if (raw == null) return;
		for (ItemStack stack : raw) {
			if (stack != null && !stack.m_41619_() && stack.m_41720_() == item) {
				// The stack is zeroed rather than removed, so the list keeps its size and slot
				// order.
				stack.m_41764_(0);
				be.notifyTile();
				return;
			}
		}
	}

	private static int countItems(List<ItemStack> raw) {
		int total = 0;
		for (ItemStack stack : raw) if (stack != null && !stack.m_41619_()) total += stack.m_41613_();
		return total;
	}

}
