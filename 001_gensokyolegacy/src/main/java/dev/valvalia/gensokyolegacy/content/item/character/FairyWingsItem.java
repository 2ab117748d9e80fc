/*
 * Wing item that lowers base max health through a MULTIPLY_BASE attribute modifier and keeps a
 * floating effect topped up each time its tick hook runs. The modifier's UUID and name both come
 * from "fairy_wings". Its tooltip adds a single lore line.
 */
package dev.valvalia.gensokyolegacy.content.item.character;

import com.google.common.collect.ImmutableMultimap;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.l2core.base.effects.EffectUtil;
import dev.valvalia.l2library.util.math.MathHelper;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class FairyWingsItem extends WingItem {

	/**
	 * Used with MULTIPLY_BASE, so it removes half of base max health: 20 base health becomes
	 * 10.
	 */
	private static final double HEALTH = -0.5;

	public FairyWingsItem(Item.Properties properties) {
		super(properties);
	}

	protected void addModifiers(ImmutableMultimap.Builder<Attribute, AttributeModifier> builder) {
		// The modifier only builds the entry; the WingItem base decides when it is applied.
		builder.put(Attributes.MAX_HEALTH,
				new AttributeModifier(MathHelper.getUUIDFromString("fairy_wings"), GensokyoLegacy.loc("fairy_wings").toString(), HEALTH, AttributeModifier.Operation.MULTIPLY_BASE));
	}

	@Override
	protected void tick(Player player) {
		// A 40-tick, amplifier 0 effect with ambient and visible both true, so it runs out about
		// two seconds after ticking stops.
		EffectUtil.refreshEffect(player, new MobEffectInstance(GLEffects.FLOATING.get(), 40, 0, true, true), player);
	}

	@Override
	public void appendHoverText(ItemStack stack, @Nullable Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.FAIRY_WINGS_LORE.get());
	}

}
