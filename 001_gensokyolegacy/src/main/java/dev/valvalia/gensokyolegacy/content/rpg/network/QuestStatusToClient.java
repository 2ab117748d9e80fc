/*
 * Sends one quest's state to the client, which stores it under the quest id in the player's quest
 * data and overwrites any earlier entry.
 */
package dev.valvalia.gensokyolegacy.content.rpg.network;

import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestData;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/**
 * The player's state of one quest, replacing the client's copy.
 */
public record QuestStatusToClient(ResourceLocation quest, QuestData data, Reason reason) implements RecordPacketBase {

	public enum Reason {
		START, UPDATE, COMPLETE
	}

	@Override
	public void handle(Player player) {
		// getOrCreate makes sure even the first update for a player with no quest data yet is
		// stored.
		GLMeta.QUEST.type().getOrCreate(player).data.put(quest, data);
	}

}
