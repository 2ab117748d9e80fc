/*
 * Sends Forge player input events to the anchor item when the stack from m_21205_ holds an
 * AnchorItem. A left click on empty air sends an AnchorSwingPacket to the server. Attacking an
 * entity cancels the normal attack and, for a ServerPlayer, runs AnchorItem.melee instead. Both
 * handlers skip the anchor action while the stack is linked.
 */
package dev.valvalia.gensokyolegacy.event;

import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.gensokyolegacy.content.item.anchor.network.AnchorSwingPacket;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public class AnchorEventHandlers {

	@SubscribeEvent
	public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
		Player player = event.getEntity();
		ItemStack stack = player.m_21205_();
		if (!(stack.m_41720_() instanceof AnchorItem)) return;
		if (AnchorItem.isLinked(stack)) return;
		GensokyoLegacy.HANDLER.toServer(new AnchorSwingPacket());
	}

	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		Player player = event.getEntity();
		ItemStack stack = player.m_21205_();
		if (!(stack.m_41720_() instanceof AnchorItem)) return;
		// Cancelling comes before the linked check, so a linked anchor still blocks the normal
		// attack but does nothing itself.
		event.setCanceled(true);
		if (AnchorItem.isLinked(stack)) return;
		// Only a ServerPlayer reaches melee; any other Player instance just gets the cancel.
		if (player instanceof ServerPlayer sp) {
			AnchorItem.melee(sp, event.getTarget());
		}
	}

}
