/*
 * Handles an empty swing message on the server: if the player's m_21205_ stack is a DollGloveItem
 * whose mode is an attack command, and the m_41519_ check on the glove passes, that mode performs
 * its attack with the main hand.
 */
package dev.valvalia.gensokyolegacy.content.item.glove.network;

import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveItem;
import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveMode;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record DollGloveSwingPacket() implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		// Only a ServerPlayer acts; any other player makes the packet do nothing.
		if (player instanceof ServerPlayer sp) {
			ItemStack stack = sp.m_21205_();
			if (!(stack.m_41720_() instanceof DollGloveItem glove))
				return;
			DollGloveMode mode = DollGloveItem.getMode(stack);
			if (!mode.isAttackCommand()) return;
			if (sp.m_36335_().m_41519_(glove)) return;
			mode.performAttack(sp, InteractionHand.MAIN_HAND, stack, glove);
		}
	}
}
