/*
 * Packet carrying block debug lines to the client, where handle hands it to
 * InfoUpdateClientManager for storage.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * A block entity's debug lines; advanced lines show only with advanced tooltips on.
 */
public record BlockInfoToClient(ArrayList<Component> info, ArrayList<Component> advanced) implements RecordPacketBase {

	public static BlockInfoToClient of(Component... info) {
		// The lines are copied into an ArrayList to fit the record's type, and advanced starts
		// empty.
		return new BlockInfoToClient(new ArrayList<>(List.of(info)), new ArrayList<>());
	}

	@Override
	public void handle(Player player) {
		InfoUpdateClientManager.handleBlockInfo(this);
	}

}
