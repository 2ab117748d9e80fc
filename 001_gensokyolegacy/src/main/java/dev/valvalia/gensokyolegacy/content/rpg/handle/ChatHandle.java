/*
 * Wraps a starter chat as a greeting choice: its label is the starter key, and choosing it shows
 * the chat's dialog with no quest attached.
 */
package dev.valvalia.gensokyolegacy.content.rpg.handle;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.core.ServerCharacterDialogManager;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ChatEntry;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * A chat offered in the greeting by its starter line.
 */
public record ChatHandle(ChatEntry chat) implements IDialogHandle {

	@Override
	public Component display() {
		return Component.m_237115_(chat.starter().orElse(""));
	}

	@Override
	public void open(ServerPlayer sp, YoukaiEntity character) {
		// Showing the dialog starts a new session, which replaces the greeting's session.
		ServerCharacterDialogManager.show(sp, character, chat.dialog(), Optional.empty());
	}

	@Override
	public Optional<Holder<Quest>> getQuest() {
		// Never tied to a quest, so no quest shows beside this choice.
		return Optional.empty();
	}

}
