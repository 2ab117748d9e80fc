/*
 * Doll gadget variant whose constructor registers it in DollItem's type table under the given
 * type. It inherits blank stacks, ignored inventory clicks and no tooltip image, and appends four
 * gray lore lines after whatever the superclass tooltip adds.
 */
package dev.valvalia.gensokyolegacy.content.item.doll;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class SekibankiHeadItem extends DollGadgetItem {

	public SekibankiHeadItem(Properties props, ResourceLocation type) {
		super(props, type);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(stack, level, list, flag);
		// The lines come in a fixed order: summon, collect, possess, exit.
		list.add(GLLang.ItemSekibankiHead.SUMMON.get().m_130940_(ChatFormatting.GRAY));
		list.add(GLLang.ItemSekibankiHead.COLLECT.get().m_130940_(ChatFormatting.GRAY));
		list.add(GLLang.ItemSekibankiHead.POSSESS.get().m_130940_(ChatFormatting.GRAY));
		list.add(GLLang.ItemSekibankiHead.EXIT.get().m_130940_(ChatFormatting.GRAY));
	}
}
