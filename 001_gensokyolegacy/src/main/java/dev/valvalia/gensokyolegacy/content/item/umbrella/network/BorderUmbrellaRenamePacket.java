/*
 * Renames one slot on the held umbrella. The handler checks the held stack, wraps the index,
 * bounds the name and hands both to UmbrellaUtil.renameSlot.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.network;

import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.umbrella.UmbrellaUtil;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * C->S to rename an existing slot on the held umbrella. The slot index is wrapped into range and
 * the name is cut to 32 characters.
 */
public record BorderUmbrellaRenamePacket(
		int slot,
		String name
) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		ItemStack held = BorderUmbrellaSelectionListener.getHeldUmbrella(player);
		if (held == null || held.m_41619_()) return;
		int idx = Math.floorMod(slot, 8);
		String nm = name == null ? "" : name;
		// A null name becomes empty and longer names keep their first 32 characters. A blank name
		// is passed on as is, with no coordinate fallback.
		if (nm.length() > 32) nm = nm.substring(0, 32);
		UmbrellaUtil.renameSlot(held, idx, nm);
	}

}
