/*
 * Declares the coin stack as a plain item whose only added behaviour is a currency line in its
 * tooltip; CoinPurse values each one at eight coins.
 */
package dev.valvalia.gensokyolegacy.content.item.currency;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class CoinStackItem extends Item {

	public CoinStackItem(Properties pro) {
		super(pro);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemCommon.CURRENCY.get());
	}

}
