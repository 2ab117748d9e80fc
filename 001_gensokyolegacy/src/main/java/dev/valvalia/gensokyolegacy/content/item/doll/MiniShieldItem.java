/*
 * Doll shield item: implementing DollShieldItem makes DollShieldItem.isShield accept its non-empty
 * stacks, and its tooltip appends one fixed lore line.
 */
package dev.valvalia.gensokyolegacy.content.item.doll;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class MiniShieldItem extends Item implements DollShieldItem {
	public MiniShieldItem(Properties properties) {
		super(properties.m_41487_(1));
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.MINI_SHIELD_LORE.get());
	}
}
