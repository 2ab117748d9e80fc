/*
 * Stores a doll's four slot stacks as an immutable record. get reads it by slot and isEmpty checks
 * it whole, and MutableDollInventory copies stacks into and out of it.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

import dev.valvalia.gensokyolegacy.content.item.doll.DollSlot;

import net.minecraft.world.item.ItemStack;

/**
 * A doll's loadout as kept on its item: one stack per {@link DollSlot}, never changed in place.
 */
public record DollInventory(ItemStack mainHand, ItemStack offHand, ItemStack cloth, ItemStack core) {

	public ItemStack get(DollSlot slot) {
		// The switch expression must cover every DollSlot constant, so a new slot will not compile
		// here until it has a field.
		return switch (slot) {
			case MAIN_HAND -> mainHand;
			case OFF_HAND -> offHand;
			case CLOTH -> cloth;
			case CORE -> core;
		};
	}

	public boolean isEmpty() {
		return mainHand.m_41619_() && offHand.m_41619_() && cloth.m_41619_() && core.m_41619_();
	}

}
