/*
 * Defines what a quest pays on completion; QuestAttachment calls give once for each reward.
 */
package dev.valvalia.gensokyolegacy.content.rpg.reward;

import dev.valvalia.gensokyolegacy.content.rpg.core.CodecElement;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;

import net.minecraft.server.level.ServerPlayer;

/**
 * What completing a quest pays the player.
 */
public interface QuestReward<T extends QuestReward<T>> extends CodecElement<T> {

	void give(ServerPlayer sp, Quest quest);

}
