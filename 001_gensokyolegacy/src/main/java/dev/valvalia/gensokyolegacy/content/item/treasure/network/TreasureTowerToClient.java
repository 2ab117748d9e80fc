/*
 * Carries a list of ore recipes to the client as a serializable packet; handling it passes that
 * list unchanged to TreasureTowerClient.set, whatever the receiving player.
 */
package dev.valvalia.gensokyolegacy.content.item.treasure.network;

import dev.valvalia.gensokyolegacy.content.item.treasure.OreRecipe;
import dev.valvalia.gensokyolegacy.content.item.treasure.TreasureTowerClient;
import dev.valvalia.l2serial.network.SerialPacketBase;

import java.util.ArrayList;

import net.minecraft.world.entity.player.Player;

public record TreasureTowerToClient(
		ArrayList<OreRecipe> recipes
) implements SerialPacketBase<TreasureTowerToClient> {

	@Override
	public void handle(Player player) {
		TreasureTowerClient.set(recipes);
	}
}
