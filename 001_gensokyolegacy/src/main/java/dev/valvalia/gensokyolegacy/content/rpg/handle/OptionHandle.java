/*
 * Adapts a DialogOption to a session choice and carries the quest context forward, so every dialog
 * reached from it stays about the same quest.
 */
package dev.valvalia.gensokyolegacy.content.rpg.handle;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.action.ActionContext;
import dev.valvalia.gensokyolegacy.content.rpg.core.ServerCharacterDialogManager;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.DialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * A dialog option, chosen within the talk about quest (if any): its actions run, then its next
 * dialog shows, or the talk ends.
 */
public record OptionHandle(DialogOption<?> option, Optional<Holder<Quest>> quest) implements IDialogHandle {

	@Override
	public Component display() {
		return option.display();
	}

	@Override
	public void open(ServerPlayer sp, YoukaiEntity character) {
		var result = option.resolve(sp, character, character.m_217043_());
		// When resolve gives nothing to lead to, the talk ends and no action runs.
		if (result == null) {
			ServerCharacterDialogManager.close(sp);
			return;
		}
		// All actions share one context and run in list order before the next dialog is shown, so
		// the conditions on the next dialog's options already see their effects.
		var ctx = new ActionContext(sp, character, quest);
		for (var e : result.actions()) e.execute(ctx);
		var next = result.next();
		// Showing next replaces the session; otherwise close removes it, so a later answer to this
		// session finds nothing.
		if (next.isPresent()) ServerCharacterDialogManager.show(sp, character, next.get(), quest);
		else ServerCharacterDialogManager.close(sp);
	}

	@Override
	public Optional<Holder<Quest>> getQuest() {
		return quest;
	}

}
