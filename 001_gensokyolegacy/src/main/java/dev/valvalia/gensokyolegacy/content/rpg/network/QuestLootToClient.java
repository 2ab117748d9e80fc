/*
 * Carries per-quest loot to the client, where handling swaps it into a static table that later
 * lookups read from.
 */
package dev.valvalia.gensokyolegacy.content.rpg.network;

import dev.valvalia.gensokyolegacy.content.rpg.reward.QuestLoot;
import dev.valvalia.gensokyolegacy.content.rpg.reward.RewardRule;
import dev.valvalia.l2serial.network.SerialPacketBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public record QuestLootToClient(LinkedHashMap<ResourceLocation, QuestLoot> loot) implements SerialPacketBase<QuestLootToClient> {

	@Override
	public void handle(Player player) {
		ClientHandler.replace(loot);
	}

	public static class ClientHandler {

		private static LinkedHashMap<ResourceLocation, QuestLoot> loot = new LinkedHashMap<>();

		private ClientHandler() {
		}

		static void replace(LinkedHashMap<ResourceLocation, QuestLoot> loot) {
			// Copies the received map into a new one, so the table holds its own map; each packet
			// replaces the whole table rather than merging into it.
			ClientHandler.loot = new LinkedHashMap<>(loot);
		}

		public static QuestLoot get(ResourceLocation quest) {
			// A quest missing from the table gets a new empty MIXED loot on every call, never
			// null.
			return loot.getOrDefault(quest, new QuestLoot(RewardRule.MIXED, new ArrayList<>()));
		}

	}

}
