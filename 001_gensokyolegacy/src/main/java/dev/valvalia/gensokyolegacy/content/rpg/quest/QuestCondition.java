/*
 * Defines the check a quest or trade offer makes on the player and the character, encoded through
 * CodecElement.
 */
package dev.valvalia.gensokyolegacy.content.rpg.quest;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecElement;

import net.minecraft.server.level.ServerPlayer;

/**
 * A check on a player and the character she talks to; written in data as {"type": ..., ...}.
 */
public interface QuestCondition<T extends QuestCondition<T>> extends CodecElement<T> {

	boolean test(ServerPlayer pl, YoukaiEntity ch);

}
