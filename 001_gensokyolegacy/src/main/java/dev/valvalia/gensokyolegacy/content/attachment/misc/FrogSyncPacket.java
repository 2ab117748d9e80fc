/*
 * Packet carrying a frog's hat flag and its entity network id. Handling passes it to
 * ClientCapHandler.frogUpdate, which finds the frog by that id.
 */
package dev.valvalia.gensokyolegacy.content.attachment.misc;

import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public record FrogSyncPacket(
		boolean hasHat, int id
) implements RecordPacketBase {

	public FrogSyncPacket(LivingEntity entity, FrogGodCapability cap) {
		this(cap.hasHat, entity.m_19879_());
	}

	@Override
	public void handle(Player player) {
		ClientCapHandler.frogUpdate(this);
	}

}
