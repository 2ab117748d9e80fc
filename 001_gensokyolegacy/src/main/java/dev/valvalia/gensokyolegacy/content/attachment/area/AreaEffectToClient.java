/*
 * Carries one chunk's packed position and its client copies of entries to the receiving client.
 * There, handle replaces that chunk's whole list in ClientAreaEffectTracker instead of merging
 * into it.
 */
package dev.valvalia.gensokyolegacy.content.attachment.area;

import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.ArrayList;

import net.minecraft.world.entity.player.Player;

/**
 * Tells a client which area effects reach one watched chunk now; none means it forgets the
 * chunk.
 */
public record AreaEffectToClient(long chunk, ArrayList<AreaEffectEntry> entries) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		ClientAreaEffectTracker.set(chunk, entries);
	}

}
