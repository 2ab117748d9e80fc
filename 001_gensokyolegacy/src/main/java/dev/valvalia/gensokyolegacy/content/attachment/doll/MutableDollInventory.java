/*
 * Keeps a live doll's editable slot stacks in an array indexed by DollSlot ordinal. It is built
 * from an item loadout by copying and turned back into one by copying, so the two never share a
 * stack.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

import dev.valvalia.gensokyolegacy.content.item.doll.DollSlot;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A live doll's loadout: one stack per {@link DollSlot}, by the slot's ordinal.
 */
@SerialClass
public class MutableDollInventory {

	/**
	 * Sized by the number of slots, so get and set with any DollSlot stay in range. Stacks are
	 * stored by position, so reordering the DollSlot constants changes which saved stack lands in
	 * which slot.
	 */
	@SerialClass.SerialField
	private ItemStack[] items = new ItemStack[DollSlot.values().length];

	public MutableDollInventory() {
		// Every slot starts as ItemStack.f_41583_ rather than null, so get and isEmpty never meet
		// a null stack.
		java.util.Arrays.fill(items, ItemStack.f_41583_);
	}

	/** A copy of the item loadout; none gives an empty one. */
	public MutableDollInventory(@Nullable DollInventory inv) {
		this();
		if (inv == null) return;
		// Each stack is copied, so edits to this inventory leave the item's record untouched.
		for (DollSlot slot : DollSlot.values()) set(slot, inv.get(slot).m_41777_());
	}

	public ItemStack get(DollSlot slot) {
		return items[slot.ordinal()];
	}

	/**
	 * Stores the given stack without copying it, so the caller must not keep changing it.
	 */
	public void set(DollSlot slot, ItemStack stack) {
		items[slot.ordinal()] = stack;
	}

	public boolean isEmpty() {
		for (ItemStack stack : items) if (!stack.m_41619_()) return false;
		return true;
	}

	/** The loadout as an item value, copied so later changes here do not reach it. */
	public DollInventory toInventory() {
		return new DollInventory(get(DollSlot.MAIN_HAND).m_41777_(), get(DollSlot.OFF_HAND).m_41777_(),
				get(DollSlot.CLOTH).m_41777_(), get(DollSlot.CORE).m_41777_());
	}

}
