/*
 * Checks and wears down a doll's shield, looking in the off hand first and then in the main hand.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

import dev.valvalia.gensokyolegacy.content.attachment.doll.MutableDollInventory;
import dev.valvalia.gensokyolegacy.content.item.doll.DollShieldItem;
import dev.valvalia.gensokyolegacy.content.item.doll.DollSlot;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

public interface DollShield extends DollLoadout {

	default boolean hasReadyShield() {
		if (!DollShieldItem.isShield(loadout().get(DollSlot.OFF_HAND)) &&
				!DollShieldItem.isShield(loadout().get(DollSlot.MAIN_HAND))) {
			return false;
		}
		// A shield in either hand is not enough; the doll's actions must also report it ready for
		// the level's m_46467_() value.
		return this.asDoll().actions.isShieldReady(this.asDoll().m_9236_().m_46467_());
	}

	default void wearShield() {
		MutableDollInventory inv = loadout();
		DollSlot shieldSlot = DollSlot.OFF_HAND;
		ItemStack stack = inv.get(shieldSlot);
		if (!DollShieldItem.isShield(stack)) {
			shieldSlot = DollSlot.MAIN_HAND;
			stack = inv.get(shieldSlot);
			if (!DollShieldItem.isShield(stack)) {
				// If neither hand holds a shield, no sound plays and no sync happens.
				return;
			}
		}
		this.asDoll().m_5496_(SoundEvents.f_12346_, 1.0F, 0.8F + this.asDoll().m_9236_().f_46441_.m_188501_() * 0.4F);
		// Stacks whose m_41776_() is zero or less take no wear. Otherwise m_41773_() rises by one,
		// and once it reaches m_41776_() the slot is set to ItemStack.f_41583_; for example, with
		// 3 and 2 the wear becomes 3.
		if (stack.m_41776_() > 0) {
			int wear = stack.m_41773_() + 1;
			if (wear >= stack.m_41776_()) {
				inv.set(shieldSlot, ItemStack.f_41583_);
			} else {
				stack.m_41721_(wear);
			}
		}
		this.asDoll().syncLoadoutMirror();
	}
}
