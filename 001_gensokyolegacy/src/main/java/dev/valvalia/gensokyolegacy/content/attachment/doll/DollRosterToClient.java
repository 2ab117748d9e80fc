package dev.valvalia.gensokyolegacy.content.attachment.doll;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

/** Sends the doll roster to the client, which stores it in the player's doll attachment. */
public record DollRosterToClient(ArrayList<Entry> roster) implements RecordPacketBase {

	public record Entry(int id, UUID uuid) {
	}

	@Override
	public void handle(Player player) {
		// Runs on the receiving player. The received list is passed in one call to an attachment
		// fetched by getOrCreate.
		GLMeta.DOLL.type().<DollAttachment>getOrCreate(player).setRoster(roster);
	}
}
