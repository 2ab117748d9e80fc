/*
 * Lets the greeting mix chats, quest options and trade in one list. The server keeps the handles
 * in the session and calls open on the chosen one, while display and getQuest feed the client.
 */
package dev.valvalia.gensokyolegacy.content.rpg.handle;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * One choice the player has in a talk; {@link ClientHandle} is what the client gets of it.
 */
public interface IDialogHandle {

	Component display();

	/**
	 * Runs the choice.
	 */
	void open(ServerPlayer sp, YoukaiEntity character);

	/**
	 * The quest this choice is about, shown beside it.
	 */
	Optional<Holder<Quest>> getQuest();

}
