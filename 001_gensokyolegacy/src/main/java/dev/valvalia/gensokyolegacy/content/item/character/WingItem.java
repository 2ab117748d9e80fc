/*
 * Base for chest-slot wearables. Subclasses supply tick, which runs on the server while the wings
 * are worn, and may add attribute modifiers through addModifiers. Inventory ticking drives tick.
 * getAttributeModifiers builds a fresh modifier map on each call for the chest slot only.
 */
package dev.valvalia.gensokyolegacy.content.item.character;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Wings worn in the chest slot: while worn they tick every server tick and give the attribute
 * modifiers of {@link #addModifiers}. Using them from the hand puts them on.
 */
public abstract class WingItem extends Item implements Equipable {

	public WingItem(Item.Properties properties) {
		// Stack size is forced to 1 whatever properties are passed in.
		super(properties.m_41487_(1));
	}

	/**
	 * Runs every server tick while the wings are worn.
	 */
	protected abstract void tick(Player player);

	/**
	 * The modifiers the wings give while worn in the chest slot.
	 */
	protected void addModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
	}

	@Override
	public EquipmentSlot m_40402_() {
		return EquipmentSlot.CHEST;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		return m_269277_(this, level, player, hand);
	}

	@Override
	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
		// Only the stack in the chest slot counts, not wings carried in the inventory.
		if (!level.f_46443_ && entity instanceof Player player && player.m_6844_(EquipmentSlot.CHEST) == stack) {
			tick(player);
		}
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		// Other slots fall back to the item's normal modifiers.
		if (slot != EquipmentSlot.CHEST) return super.getAttributeModifiers(slot, stack);
		// For the chest slot the result holds only what addModifiers adds; the item's own chest
		// modifiers from super are not merged in.
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		addModifiers(builder);
		return builder.build();
	}

}
