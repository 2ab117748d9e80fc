/*
 * Head-slot wearable that other code checks through isWearing. Use from the hand swaps the glasses
 * into the head slot.
 */
package dev.valvalia.gensokyolegacy.content.item.character;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Glasses worn in the head slot; while they are worn, treasure-basket areas show.
 */
public class StrangeGlassesItem extends Item implements Equipable {

	public StrangeGlassesItem(Item.Properties properties) {
		// Forces a stack size of 1 on whatever properties are passed in.
		super(properties.m_41487_(1));
	}

	public static boolean isWearing(Player player) {
		// Only the head slot counts; glasses in the hands or inventory do not.
		return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof StrangeGlassesItem;
	}

	@Override
	public EquipmentSlot m_40402_() {
		return EquipmentSlot.HEAD;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		// The Equipable swap helper puts the glasses on and takes off whatever was on the head.
		return m_269277_(this, level, player, hand);
	}

}
