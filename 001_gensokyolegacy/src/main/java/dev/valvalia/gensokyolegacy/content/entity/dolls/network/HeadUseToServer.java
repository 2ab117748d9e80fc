/*
 * Relays a block use by a possessed head to the server. The client sends the targeted block, face
 * and hit point, and the server rebuilds a hit result for the head.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.network;

import dev.valvalia.gensokyolegacy.content.entity.dolls.SekibankiHeadEntity;
import dev.valvalia.l2serial.network.SerialPacketBase;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public record HeadUseToServer(
		int headId, BlockPos pos, Direction face, Vec3 location
) implements SerialPacketBase<HeadUseToServer> {

	@Override
	public void handle(Player player) {
		if (player instanceof ServerPlayer sp)
			if (sp.level().getEntity(headId) instanceof SekibankiHeadEntity head)
				if (head.isPossessedBy(sp))
					head.useBlock(sp, new BlockHitResult(location, face, pos, false));
	}
}
