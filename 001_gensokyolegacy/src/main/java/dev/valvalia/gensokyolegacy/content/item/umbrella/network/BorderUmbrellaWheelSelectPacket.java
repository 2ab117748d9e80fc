/*
 * Applies a wheel choice to the held umbrella. Wheel 1 stores the selected slot, and wheel 2
 * stores a distance looked up in BorderUmbrellaDistanceEntry. Unlike the other slot packets,
 * out-of-range indices are dropped rather than wrapped.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.network;

import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.umbrella.wheel.BorderUmbrellaDistanceEntry;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * C->S sent when a wheel entry is selected. {@code wheel == 1} = slot wheel, {@code wheel == 2} = distance wheel;
 * other values are ignored. The slot index is validated against the slot count and the distance index against
 * the entry table length.
 */
public record BorderUmbrellaWheelSelectPacket(
		int wheel,
		int index
) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		ItemStack held = BorderUmbrellaSelectionListener.getHeldUmbrella(player);
		if (held == null || held.m_41619_()) return;
		if (wheel == 1) {
			// Only indices 0..7 pass, so the floorMod below leaves the value unchanged.
			if (index < 0 || index >= 8) return;
			GLItems.UMBRELLA_SLOT_SELECTED.set(held, Math.floorMod(index, 8));
			return;
		}
		if (wheel == 2) {
			if (index < 0 || index >= BorderUmbrellaDistanceEntry.DISTANCES.length) return;
			// The index is only checked against DISTANCES; the stored value is the distance from
			// distanceOf, not the index.
			int dist = BorderUmbrellaDistanceEntry.distanceOf(index);
			GLItems.UMBRELLA_DISTANCE.set(held, dist);
		}
	}

}
