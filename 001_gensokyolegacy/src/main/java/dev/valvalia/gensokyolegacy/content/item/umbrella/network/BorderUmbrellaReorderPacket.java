/*
 * Swaps two slots on the held umbrella. Both indices wrap into 0..7 before UmbrellaUtil.swapSlots
 * is called.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.network;

import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.umbrella.UmbrellaUtil;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * C->S swap two slot indices on the held umbrella. Indices are wrapped into the slot range.
 */
public record BorderUmbrellaReorderPacket(
		int from,
		int to
) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		ItemStack held = BorderUmbrellaSelectionListener.getHeldUmbrella(player);
		if (held == null || held.m_41619_()) return;
		int fromIndex = Math.floorMod(from, 8);
		int toIndex = Math.floorMod(to, 8);
		// Indices that wrap to the same slot, such as 1 and 9, end handling, so swapSlots only
		// gets two different indices.
		if (fromIndex == toIndex) return;
		UmbrellaUtil.swapSlots(held, fromIndex, toIndex);
	}

}
