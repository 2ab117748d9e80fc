/*
 * Carries a selection index and passes it to the player's current item selection through swap; it
 * does nothing when getSelection returns null.
 */
package dev.valvalia.gensokyolegacy.content.item.common.network;

import dev.valvalia.l2itemselector.select.item.IItemSelector;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.world.entity.player.Player;

public record SelectorSelectPacket(int index) implements RecordPacketBase {

	public void handle(Player player) {
		var sel = IItemSelector.getSelection(player);
		if (sel == null) return;
		sel.swap(player, index);
	}
}
