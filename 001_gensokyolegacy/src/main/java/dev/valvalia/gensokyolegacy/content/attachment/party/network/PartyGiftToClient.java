/*
 * Carries every character's gift tiers from the server in one packet. Handling the packet swaps
 * out the client's static table, which ClientHandler.get then reads by entity type id.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party.network;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.GiftTier;
import dev.valvalia.l2serial.network.SerialPacketBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * Every character's gift tiers, keyed by entity type id, sent to a player as it joins.
 */
public record PartyGiftToClient(LinkedHashMap<ResourceLocation, ArrayList<GiftTier>> gifts) implements SerialPacketBase<PartyGiftToClient> {

	@Override
	public void handle(Player player) {
		ClientHandler.replace(gifts);
	}

	public static class ClientHandler {

		/**
		 * Static, so there is one table per client process, shared by every reader until the next
		 * packet arrives.
		 */
		private static LinkedHashMap<ResourceLocation, ArrayList<GiftTier>> gifts = new LinkedHashMap<>();

		private ClientHandler() {
		}

		/**
		 * Only the outer map is copied; the tier lists inside are still the packet's own.
		 */
		static void replace(LinkedHashMap<ResourceLocation, ArrayList<GiftTier>> gifts) {
			// Each packet replaces the whole list rather than merging into it.
			ClientHandler.gifts = new LinkedHashMap<>(gifts);
		}

		/**
		 * The tiers of a character; none for a character the server sent nothing for.
		 */
		public static List<GiftTier> get(ResourceLocation entityTypeId) {
			// An unknown id gets a new empty list on each call, so adding to it changes nothing
			// stored.
			return gifts.getOrDefault(entityTypeId, new ArrayList<>());
		}

	}

}
