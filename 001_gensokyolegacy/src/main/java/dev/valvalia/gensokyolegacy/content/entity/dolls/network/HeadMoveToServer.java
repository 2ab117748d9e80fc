/*
 * Sends a head's requested position and rotation to the server, which applies it only for the
 * player possessing that head.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.network;

import dev.valvalia.gensokyolegacy.content.entity.dolls.SekibankiHeadEntity;
import dev.valvalia.l2serial.network.SerialPacketBase;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record HeadMoveToServer(
		int headId, double x, double y, double z, float yaw, float pitch
) implements SerialPacketBase<HeadMoveToServer> {

	@Override
	public void handle(Player player) {
		// If any check fails, the packet is dropped silently and no reply is sent.
		if (player instanceof ServerPlayer sp)
			if (sp.level().getEntity(headId) instanceof SekibankiHeadEntity head)
				if (head.isPossessedBy(sp))
					head.acceptMove(sp, x, y, z, yaw, pitch);
	}
}
