/*
 * Adds IDebugInfoBlockEntity to the game's BedBlockEntity, so any bed's block entity can be cast
 * to that interface and asked for debug info. The reply is HomeBeds.status for this bed, whichever
 * player asks.
 */
package dev.valvalia.gensokyolegacy.mixin;

import dev.valvalia.gensokyolegacy.content.attachment.home.core.HomeBeds;
import dev.valvalia.gensokyolegacy.content.block.base.IDebugInfoBlockEntity;
import dev.valvalia.gensokyolegacy.content.client.debug.BlockInfoToClient;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BedBlockEntity;

import org.spongepowered.asm.mixin.Mixin;

/**
 * The game's beds answer the debug overlay with the status of the character bed they may be.
 */
@Mixin(BedBlockEntity.class)
public abstract class BedBlockEntityMixin implements IDebugInfoBlockEntity {

	@Override
	public BlockInfoToClient getDebugPacket(ServerPlayer player) {
		return HomeBeds.status(asBlockEntity());
	}

}
