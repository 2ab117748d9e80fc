/*
 * Wing item whose tick refreshes two 40-tick effects, BAKA at amplifier 0 and FLOATING at
 * amplifier 1, one level above the fairy wings' floating. Its tooltip adds its own lore line.
 */
package dev.valvalia.gensokyolegacy.content.item.character;

import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.l2core.base.effects.EffectUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class IceWingsItem extends WingItem {

	public IceWingsItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	protected void tick(Player player) {
		EffectUtil.refreshEffect(player, new MobEffectInstance(GLEffects.BAKA.get(), 40, 0, true, true), player);
		EffectUtil.refreshEffect(player, new MobEffectInstance(GLEffects.FLOATING.get(), 40, 1, true, true), player);
	}

	@Override
	public void appendHoverText(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.ICE_WINGS_LORE.get());
	}

}
