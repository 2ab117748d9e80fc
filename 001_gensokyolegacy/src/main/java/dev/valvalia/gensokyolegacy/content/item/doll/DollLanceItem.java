/*
 * Melee item for dolls that adds fixed attack modifiers only in the main hand and always appends
 * one lore line to its tooltip. The modifier map is built once in a static block and shared by
 * every instance.
 */
package dev.valvalia.gensokyolegacy.content.item.doll;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class DollLanceItem extends Item {
	public static final double DAMAGE = 4;
	public static final double ATTACK_SPEED = -3;
	private static final Multimap<Attribute, AttributeModifier> DEFAULT_MODIFIERS;

	static {
		// The map adds DAMAGE (4) and ATTACK_SPEED (-3) with ADDITION, under the f_41374_ and
		// f_41375_ ids.
		ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
		builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_,
				"Weapon modifier", DAMAGE, AttributeModifier.Operation.ADDITION));
		builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_,
				"Weapon modifier", ATTACK_SPEED, AttributeModifier.Operation.ADDITION));
		DEFAULT_MODIFIERS = builder.build();
	}

	public DollLanceItem(Properties properties) {
		super(properties.m_41487_(1));
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		// Only MAINHAND gets the shared immutable map; every other slot uses the superclass
		// result.
		return slot == EquipmentSlot.MAINHAND ? DEFAULT_MODIFIERS : super.m_7167_(slot);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.DOLL_LANCE_LORE.get());
	}
}
