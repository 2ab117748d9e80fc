package dev.valvalia.gensokyolegacy.content.item.character;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.l2core.base.effects.EffectUtil;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class FairyWingsItem extends WingItem {

	/**
	 * Used with ADD_MULTIPLIED_BASE, so it removes half of base max health: 20 base health becomes
	 * 10.
	 */
	private static final double HEALTH = -0.5;

	public FairyWingsItem(Item.Properties properties) {
		super(properties);
	}

	protected void addModifiers(ItemAttributeModifiers.Builder builder) {
		// The modifier applies only while the item is worn in the chest slot.
		builder.add(Attributes.MAX_HEALTH,
				new AttributeModifier(GensokyoLegacy.loc("fairy_wings"), HEALTH, AttributeModifier.Operation.ADD_MULTIPLIED_BASE),
				EquipmentSlotGroup.CHEST);
	}

	@Override
	protected void tick(Player player) {
		// A 40-tick effect refreshed every tick stays active while the wings are worn and wears
		// off about two seconds after removal.
		EffectUtil.refreshEffect(player, new MobEffectInstance(GLEffects.FLOATING, 40, 0, true, true), player);
	}

	@Override
	public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.FAIRY_WINGS_LORE.get());
	}

}
