/*
 * Lets a block entity answer a player's debug request with a BlockInfoToClient of lines about
 * itself.
 */
package dev.valvalia.gensokyolegacy.content.block.base;

import dev.valvalia.gensokyolegacy.content.client.debug.BlockInfoToClient;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * A block entity that answers the debug overlay with lines about itself.
 */
public interface IDebugInfoBlockEntity {

	BlockInfoToClient getDebugPacket(ServerPlayer player);

	/**
	 * The cast only works when the implementor is a BlockEntity; anything else throws
	 * ClassCastException here.
	 */
	default BlockEntity asBlockEntity() {
		return (BlockEntity) this;
	}

}
