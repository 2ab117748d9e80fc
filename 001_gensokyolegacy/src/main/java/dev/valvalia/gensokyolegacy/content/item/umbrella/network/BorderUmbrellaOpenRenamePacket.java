/*
 * Client-side handler that opens the name screen, passing along the slot, prefilled name,
 * position, dimension and overwrite flag carried by the packet.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.network;

import dev.valvalia.gensokyolegacy.content.item.umbrella.screen.BorderUmbrellaNameScreen;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * S->C to open the rename/create text screen on the client with the given slot, prefilled name,
 * position and dimension.
 */
public record BorderUmbrellaOpenRenamePacket(
		int slot,
		String currentName,
		BlockPos pos,
		ResourceLocation dim,
		boolean overwrite
) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		// Does nothing unless the player's level has f_46443_ set, so the screen is never opened
		// otherwise.
		if (!player.m_9236_().f_46443_) return;
		BorderUmbrellaNameScreen.open(slot, currentName, pos, dim, overwrite);
	}

}
