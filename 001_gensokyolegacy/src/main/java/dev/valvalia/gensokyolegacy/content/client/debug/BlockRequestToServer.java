/*
 * Client-to-server request for a block's debug info. On the server it replies to the sender with
 * the packet built by the IDebugInfoBlockEntity at pos, if there is one.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.gensokyolegacy.content.block.base.IDebugInfoBlockEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record BlockRequestToServer(BlockPos pos) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		if (player instanceof ServerPlayer sp) {
			// No reply is sent when m_46749_ rejects the position or when the block entity there
			// is not an IDebugInfoBlockEntity.
			if (!player.m_9236_().m_46749_(pos)) return;
			if (player.m_9236_().m_7702_(pos) instanceof IDebugInfoBlockEntity be) {
				GensokyoLegacy.HANDLER.toClientPlayer(be.getDebugPacket(sp), sp);
			}
		}
	}

}
