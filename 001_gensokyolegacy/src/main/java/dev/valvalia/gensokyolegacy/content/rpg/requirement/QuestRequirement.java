/*
 * Describes one requirement of a quest, stored under a string key. QuestAttachment calls start
 * when the quest is taken, then canComplete for every requirement, and doComplete on each only
 * after all of them passed. The key is passed to every call so the requirement can keep its own
 * entry in QuestData.progress.
 */
package dev.valvalia.gensokyolegacy.content.rpg.requirement;

import com.mojang.serialization.MapCodec;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestData;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * What a quest asks for, under one key of the quest.
 *
 * @param <E> the kind of event that advances it
 */
public interface QuestRequirement<T extends QuestRequirement<T, E>, E> {

	MapCodec<T> codec();

	/**
	 * The class of event that advances this requirement; EmptyTrigger marks one that no event
	 * advances.
	 */
	Class<E> getTrigger();

	/**
	 * Runs when the quest is taken.
	 */
	void start(QuestData data, ServerPlayer sp, @Nullable YoukaiEntity ch, String key);

	boolean canComplete(Player player, QuestData data, String key);

	int getMaxProgress();

	/**
	 * Runs when the quest is handed in, after every requirement passed canComplete.
	 */
	void doComplete(ServerPlayer sp, QuestData data, String key);

	/**
	 * Lines shown to the player for this requirement, from her stored data under key.
	 */
	List<Component> getDesc(Player player, QuestData data, String key);

}
