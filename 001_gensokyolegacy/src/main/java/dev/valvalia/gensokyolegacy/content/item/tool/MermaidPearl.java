/*
 * Item that gives the player two one-minute effects when used on the server, spends a durability
 * point unless the player is in creative, and starts a 100-tick cooldown. On the client the use
 * only reports success.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class MermaidPearl extends Item {

	public MermaidPearl(Properties props) {
		// 16 durability allows 16 uses outside creative before the pearl breaks.
		super(props.m_41503_(16));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		if (player instanceof ServerPlayer sp) {
			// 20 * 60 ticks is 1200, one minute. Both effects use amplifier 0, are not ambient,
			// show no particles and show their icon.
			sp.m_147207_(new MobEffectInstance(MobEffects.f_19593_, 20 * 60, 0, false, false, true), sp);
			sp.m_147207_(new MobEffectInstance(MobEffects.f_19592_, 20 * 60, 0, false, false, true), sp);
			if (!player.m_7500_()) {
				// When the pearl breaks, the break event fires for the hand used.
				stack.m_41622_(1, player, e -> e.m_21190_(hand));
			}
			// A 100-tick cooldown, five seconds, set only on the server side.
			player.m_36335_().m_41524_(this, 100);
		}
		return InteractionResultHolder.m_19090_(stack);
	}

	@Override
	public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
		list.add(GLLang.ItemLores.MERMAID_PEARL_LORE.get());
	}

}
