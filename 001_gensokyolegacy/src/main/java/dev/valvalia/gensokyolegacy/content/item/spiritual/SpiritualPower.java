package dev.valvalia.gensokyolegacy.content.item.spiritual;

import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Utility helpers for the Spiritual Power mechanic. Items that implement
 * {@link SpiritualCarrier} expose a {@code max}; the current amount is stored
 * as a component on the stack so every stack keeps its own value.
 */
public final class SpiritualPower {

	/** Aqua bar color, RRGGBB. */
	public static final int BAR_COLOR = 0x55FFFF;

	private SpiritualPower() {
	}

	public static int get(ItemStack stack) {
		// A stack without the component reads as 0.
		return GLItems.SPIRITUAL_POWER.getOrDefault(stack, 0);
	}

	public static int max(ItemStack stack) {
		// Non-carrier items report 0 capacity, so collect skips them and barVisible hides their
		// bar.
		return stack.m_41720_() instanceof SpiritualCarrier carrier ? carrier.maxPower() : 0;
	}

	public static void set(ItemStack stack, int power) {
		GLItems.SPIRITUAL_POWER.set(stack, Mth.m_14045_(power, 0, max(stack)));
	}

	/**
	 * Adds {@code delta} (may be negative) and clamps to {@link #max}. Returns the
	 * actual change applied, which is negative when {@code delta < 0}.
	 */
	public static int add(ItemStack stack, int delta) {
		int old = get(stack);
		int now = Mth.m_14045_(old + delta, 0, max(stack));
		set(stack, now);
		// Measured after the write, so callers count only what the stack really took.
		return now - old;
	}

	/** Appends the tooltip line showing the current and maximum power. */
	public static void appendHoverText(ItemStack stack, List<Component> list) {
		list.add(GLLang.Spiritual.BAR.get(get(stack), max(stack)));
	}

	/** The bar is hidden for stacks with no capacity or with an icon component. */
	public static boolean barVisible(ItemStack stack) {
		if (GLItems.ICON.has(stack))
			return false;
		return max(stack) > 0;
	}

	/** Width of the bar fill, 0..13. */
	public static int barWidth(ItemStack stack) {
		int max = max(stack);
		if (max <= 0)
			return 0;
		// Example: 5 of 20 gives 13 * 5 / 20 = 3.25, which rounds to 3.
		return Mth.m_14045_(Math.round(13.0f * get(stack) / max), 0, 13);
	}

	/**
	 * Restores up to {@code total} spiritual power, distributed amongst the
	 * player's spiritual carriers (main hand, off-hand, armor, and the rest of
	 * the inventory) that are not yet full.
	 * <p>
	 * When there is at least one point per carrier, every carrier gets an even
	 * share and the leftover goes to the carriers in order. Otherwise the first
	 * carrier gets one point and the rest are handed out one at a time to
	 * randomly chosen other carriers. Returns the total power actually applied
	 * (0 if there was nothing to restore or no valid carrier).
	 */
	public static int restore(Player player, int total) {
		// A total of zero or less restores nothing and touches no stack.
		if (total <= 0)
			return 0;
		List<ItemStack> carriers = carriers(player);
		if (carriers.isEmpty())
			return 0;
		// Too few points to give every carrier one: the first gets one, the rest go to random others.
		int n = carriers.size();
		// Example: total 7 over 3 carriers gives base 2 each, and the 1 left over goes to the
		// first carrier with room.
		int base = total / n;
		if (base == 0) {
			int restored = add(carriers.get(0), 1);
			// This is a copy, so removals leave carriers untouched. Each other carrier gets at
			// most one point. Example: total 2 over 5 carriers gives the first one point and one
			// of the other four one point.
			List<ItemStack> others = new ArrayList<>(carriers.subList(1, n));
			RandomSource rnd = player.m_217043_();
			for (int p = 0; p < total - 1 && !others.isEmpty(); p++)
				restored += add(others.remove(rnd.m_188503_(others.size())), 1);
			return restored;
		}
		int restored = 0;
		for (var stack : carriers)
			restored += add(stack, base);
		// Any leftover goes to the carriers in order while they still have room.
		if (restored < total) {
			// This pass exists because a nearly full carrier may take less than base.
			restored += add(carriers.get(0), total - restored);
			for (int c = 1; c < n && restored < total; c++)
				restored += add(carriers.get(c), total - restored);
		}
		return restored;
	}

	/** All eligible spiritual carriers (main hand, off-hand, armor, inventory), without duplicating the main-hand with the inventory slot. */
	private static List<ItemStack> carriers(Player player) {
		List<ItemStack> ans = new ArrayList<>();
		collect(ans, player.m_21205_());
		collect(ans, player.m_21206_());
		for (var slot : new EquipmentSlot[]{
				EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
			collect(ans, player.m_6844_(slot));
		}
		// The main hand item is also an inventory slot, so it can match the hand above;
		// collect() de-duplicates by reference.
		for (var stack : player.m_150109_().f_35974_)
			collect(ans, stack);
		return ans;
	}

	private static void collect(List<ItemStack> list, ItemStack stack) {
		// Capacity-less or full stacks are skipped, so restore only sees carriers with room.
		if (max(stack) <= 0 || get(stack) >= max(stack))
			return;
		// Reference comparison: two equal but separate stacks both count.
		for (var s : list)
			if (s == stack)
				return;
		list.add(stack);
	}
}
