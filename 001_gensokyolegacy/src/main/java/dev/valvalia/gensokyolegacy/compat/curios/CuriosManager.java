/*
 * Looks at the one stack in the entity's chest slot and returns it only when its item is a
 * WingItem. An empty slot, or any other chest item, gives an empty Optional.
 */
package dev.valvalia.gensokyolegacy.compat.curios;

import dev.valvalia.gensokyolegacy.content.item.character.WingItem;

import java.util.Optional;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Finds what an entity wears as an accessory.
 */
public class CuriosManager {

	/**
	 * The wings an entity wears: WingItem wings are worn in the chest slot. The flag marks a
	 * lookup for drawing; the wings are found the same way either way.
	 */
	public static Optional<ItemStack> getWings(LivingEntity entity, boolean visual) {
		ItemStack chest = entity.m_6844_(EquipmentSlot.CHEST);
		return chest.m_41720_() instanceof WingItem ? Optional.of(chest) : Optional.empty();
	}

}
