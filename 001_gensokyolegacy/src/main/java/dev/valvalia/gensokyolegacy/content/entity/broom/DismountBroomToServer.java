/*
 * Packet whose handle, given the sending player, ends that player's broom ride when the checks
 * inside pass.
 */
package dev.valvalia.gensokyolegacy.content.entity.broom;

import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public record DismountBroomToServer() implements RecordPacketBase {
	public void handle(Player player) {
		if (player.m_20202_() instanceof BroomEntity broom) {
			// Only the passenger that m_6688_ reports may end the ride; any other player is
			// ignored.
			if (broom.m_6688_() == player) {
				player.m_8127_();
				player.m_36335_().m_41524_((Item) GLItems.BROOM.get(), 10);
			}
		}
	}
}
