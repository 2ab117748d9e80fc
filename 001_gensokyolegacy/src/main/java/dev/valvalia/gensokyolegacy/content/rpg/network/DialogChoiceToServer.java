/*
 * Carries the client's answer, a session id and an option index, to the dialog manager on the
 * server; handled for any player that is not a server player, it does nothing.
 */
package dev.valvalia.gensokyolegacy.content.rpg.network;

import dev.valvalia.gensokyolegacy.content.rpg.core.ServerCharacterDialogManager;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * The client chose option of the dialog sent as session; an option out of range closes the talk.
 */
public record DialogChoiceToServer(int session, int option) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		if (player instanceof ServerPlayer sp)
			ServerCharacterDialogManager.choose(sp, session, option);
	}

}
