/*
 * Changes the umbrella's place slots. Each edit reads the stored BorderUmbrellaSlots, builds a
 * modified copy with with, and sets that copy back on the stack. A stack with nothing stored
 * starts from eight empty slots, so any edit writes the full list.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella;

import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderSlot;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaSlots;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.world.item.ItemStack;

/**
 * Edits of the place slots stored on an umbrella stack.
 */
public final class UmbrellaUtil {

	private UmbrellaUtil() {
	}

	private static BorderUmbrellaSlots slots(ItemStack stack) {
		return GLItems.UMBRELLA_SLOTS.getOrDefault(stack, BorderUmbrellaSlots.defaultSlots());
	}

	public static void swapSlots(ItemStack stack, int from, int to) {
		BorderUmbrellaSlots slots = slots(stack);
		// The value at from is held before either write because the slots are replaced, not
		// changed in place. Indices wrap mod 8, so swapping 0 with 8 changes nothing.
		BorderSlot a = slots.get(from);
		GLItems.UMBRELLA_SLOTS.set(stack, slots.with(from, slots.get(to)).with(to, a));
	}

	/**
	 * An empty slot has no place to name, so it stays empty.
	 */
	public static void renameSlot(ItemStack stack, int index, String name) {
		BorderUmbrellaSlots slots = slots(stack);
		BorderSlot slot = slots.get(index);
		if (slot.isEmptySlot()) return;
		// Keeps the position, dimension and icon; only the name changes.
		GLItems.UMBRELLA_SLOTS.set(stack, slots.with(index, new BorderSlot(slot.pos(), slot.dim(), name, slot.icon())));
	}

	public static void deleteSlot(ItemStack stack, int index) {
		// Writes an empty slot even where one already was.
		GLItems.UMBRELLA_SLOTS.set(stack, slots(stack).with(index, BorderSlot.empty()));
	}

}
