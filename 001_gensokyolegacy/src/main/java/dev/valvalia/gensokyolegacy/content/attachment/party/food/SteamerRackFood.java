package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyArea;
import dev.valvalia.youkaishomecoming.content.pot.steamer.RackItemData;
import dev.valvalia.youkaishomecoming.content.pot.steamer.SteamerBlockEntity;
import dev.valvalia.youkaishomecoming.init.registrate.YHBlocks;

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

/**
 * Youkai's Homecoming steamer racks and pots: every servable item on the racks is a food source,
 * with stacks of the same item merged into one result.
 */
public class SteamerRackFood implements ContainerFoodHandler {

	/**
	 * Range passed to {@link PartyArea#supportOf} when looking for a steamer pot below a rack.
	 */
	private static final int SUPPORT_DROP = 4;

	@Override
	public boolean handles(Block block) {
		return block == YHBlocks.STEAMER_RACK.get() || block == YHBlocks.STEAMER_POT.get();
	}

	/**
	 * One result per distinct servable item on the racks.
	 */
	@Override
	public List<FoodResult> contents(BlockGetter level, BlockPos pos, BlockState state) {
		// A missing block entity, or one of another kind, yields no results.
		if (!(level.m_7702_(pos) instanceof SteamerBlockEntity be)) return List.of();
		var ans = new ArrayList<FoodResult>();
		for (var rack : be.racks) {
			for (var slot : rack.list) {
				// Null and empty slots are skipped.
				if (slot == null || slot.stack.m_41619_()) continue;
				var result = describe(slot, be, state);
				if (result != null) ans.add(result);
			}
		}
		return merge(ans);
	}

	private FoodResult describe(RackItemData slot, SteamerBlockEntity be, BlockState state) {
		var stack = slot.stack;
		FoodProperties props = Servings.of(stack);
		if (props == null) return null;
		var item = stack.m_41720_();
		// Servings equal the stack count. The hook takes by item kind, not from this slot, so
		// after merging it draws from whichever slot first holds the item.
		return FoodResult.of(new ItemStack(item), state.m_60734_(), stack.m_41613_(), props, (l, p, s) -> take(be, item));
	}

	/**
	 * Folds results with the same id into one, summing their servings.
	 */
	private static List<FoodResult> merge(List<FoodResult> raw) {
		// First-seen order is kept, and a merged entry keeps the first result's stack, nutrition,
		// appeal and hook. For example, 3 buns in one slot and 2 in another give one entry with 5
		// servings.
		var merged = new ArrayList<FoodResult>();
		for (var result : raw) {
			boolean folded = false;
			for (int i = 0; i < merged.size(); i++) {
				var have = merged.get(i);
				// Here id() is always the item id, because every serving stack is non-empty.
				if (have.id().equals(result.id())) {
					merged.set(i, new FoodResult(have.serving(), have.blockId(), have.serves() + result.serves(),
							have.nutrition(), have.saturation(), have.appeal(), have.consume()));
					folded = true;
					break;
				}
			}
			if (!folded) merged.add(result);
		}
		return merged;
	}

	/**
	 * A steamer pot is always put out; a rack is when it touches furniture or rests on a steamer pot.
	 */
	@Override
	public boolean isPutOut(Level level, BlockPos pos, BlockState state) {
		// Checked first, since a pot needs neither furniture nor support.
		if (state.m_60734_() == YHBlocks.STEAMER_POT.get())
			return true;
		if (PartyArea.touchingFurniture(level, pos))
			return true;
		// A null support means nothing was found below within SUPPORT_DROP.
		var support = PartyArea.supportOf(level, pos, SUPPORT_DROP);
		return support != null && level.m_8055_(support).m_60734_() == YHBlocks.STEAMER_POT.get();
	}

	/**
	 * Takes one item of the first servable kind found on the racks; with none, reports the items
	 * still on the racks.
	 */
	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		// A missing steamer entity reports 0 left.
		if (!(level.m_7702_(pos) instanceof SteamerBlockEntity be)) return 0;
		for (var rack : be.racks) {
			for (var slot : rack.list) {
				// Takes from the first servable slot in rack order, whichever merged result was
				// chosen.
				if (slot == null || slot.stack.m_41619_() || Servings.of(slot.stack) == null) continue;
				return take(be, slot.stack.m_41720_());
			}
		}
		// Counts every item still on the racks, servable or not, so this can be above 0 when no
		// food remains.
		return remaining(be);
	}

	/**
	 * Removes one of the item from the first rack slot holding it.
	 *
	 * @return the items left in that slot, or 0 if no slot holds the item
	 */
	private int take(SteamerBlockEntity be, Item item) {
		for (var rack : be.racks) {
			for (var slot : rack.list) {
				if (slot != null && !slot.stack.m_41619_() && slot.stack.m_41720_() == item) {
					// For example, a stack of 5 is written back as 4; a stack of 1 leaves count 0.
					var left = slot.stack.m_255036_(slot.stack.m_41613_() - 1);
					slot.setStack(be, left);
					// Only this slot's count is reported; other slots of the same item are not
					// added in.
					return left.m_41613_();
				}
			}
		}
		// The same 0 that an emptied slot reports.
		return 0;
	}

	private static int remaining(SteamerBlockEntity be) {
		int total = 0;
		for (var rack : be.racks) {
			for (var slot : rack.list) {
				if (slot != null && !slot.stack.m_41619_())
					total += slot.stack.m_41613_();
			}
		}
		return total;
	}

}
