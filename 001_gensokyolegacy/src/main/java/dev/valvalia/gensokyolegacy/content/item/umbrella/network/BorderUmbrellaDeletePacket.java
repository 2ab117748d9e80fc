/*
 * Clears one border slot on the held umbrella at the client's request. Handling stops when the
 * held stack is null or fails its m_41619_ check; otherwise the wrapped index goes to
 * UmbrellaUtil.deleteSlot.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.network;

import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.umbrella.UmbrellaUtil;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * C->S to clear a single border record slot. Server re-validates by re-reading the held item and
 * sanitises the slot index before clearing.
 */
public record BorderUmbrellaDeletePacket(
		int slot
) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		ItemStack held = BorderUmbrellaSelectionListener.getHeldUmbrella(player);
		if (held == null || held.m_41619_()) return;
		// Out-of-range indices wrap instead of being rejected, so 10 clears slot 2.
		int idx = Math.floorMod(slot, 8);
		UmbrellaUtil.deleteSlot(held, idx);
	}

}
