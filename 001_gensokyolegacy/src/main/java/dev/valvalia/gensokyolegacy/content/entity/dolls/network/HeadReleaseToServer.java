/*
 * Asks the server to release a head, which happens only when the sender possesses the entity with
 * that id.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.network;

import dev.valvalia.gensokyolegacy.content.entity.dolls.SekibankiHeadEntity;
import dev.valvalia.l2serial.network.SerialPacketBase;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record HeadReleaseToServer(int headId) implements SerialPacketBase<HeadReleaseToServer> {

	@Override
	public void handle(Player player) {
		// Unknown ids, other entity types and non-possessors are ignored.
		if (player instanceof ServerPlayer sp)
			if (sp.level().getEntity(headId) instanceof SekibankiHeadEntity head)
				if (head.isPossessedBy(sp))
					head.release();
	}
}
