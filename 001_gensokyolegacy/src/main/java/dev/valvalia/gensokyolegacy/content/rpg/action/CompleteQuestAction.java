/*
 * Dialog action that completes the quest held by the action context, handing the server player,
 * quest and character to the player's quest store from GLMeta.QUEST.type().getOrCreate.
 */
package dev.valvalia.gensokyolegacy.content.rpg.action;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

public record CompleteQuestAction() implements DialogAction<CompleteQuestAction> {

	public static final Codec<CompleteQuestAction> CODEC = Codec.unit(new CompleteQuestAction());

	@Override
	public void execute(ActionContext context) {
		var quest = context.quest();
		// With no quest in the context there is nothing to complete, so the action does nothing.
		if (quest.isEmpty()) return;
		GLMeta.QUEST.type().getOrCreate(context.sp()).complete(context.sp(), quest.get(), context.character());
	}

	@Override
	public Codec<CompleteQuestAction> codec() {
		return CODEC;
	}

}
