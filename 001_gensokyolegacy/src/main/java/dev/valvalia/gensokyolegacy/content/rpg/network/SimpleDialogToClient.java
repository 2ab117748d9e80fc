/*
 * Packet carrying a dialog session, character id, text, optional quest id and option labels; on
 * the client it opens the simple dialog screen with itself.
 */
package dev.valvalia.gensokyolegacy.content.rpg.network;

import dev.valvalia.gensokyolegacy.content.ui.dialog.SimpleDialogScreen;
import dev.valvalia.l2serial.network.SerialPacketBase;

import java.util.ArrayList;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public record SimpleDialogToClient(int session, int character, String text, @Nullable ResourceLocation quest, ArrayList<String> options) implements SerialPacketBase<SimpleDialogToClient> {

	@Override
	public void handle(Player player) {
		// The screen opens only when the player's level is client-side; handling it on a
		// server-side player does nothing.
		if (player.level().isClientSide) {
			SimpleDialogScreen.open(this);
		}
	}

	@Nullable
	public ResourceLocation quest() {
		return quest;
	}

}
