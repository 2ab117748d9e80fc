/*
 * Server-side callback that an item implements to handle a click, given the player and a
 * PlayerSlot.
 */
package dev.valvalia.gensokyolegacy.content.item.common;

import dev.valvalia.l2screentracker.screen.source.PlayerSlot;

import net.minecraft.server.level.ServerPlayer;

public interface InvClickItem {

	void handleClick(ServerPlayer player, PlayerSlot<?> slot);

}
