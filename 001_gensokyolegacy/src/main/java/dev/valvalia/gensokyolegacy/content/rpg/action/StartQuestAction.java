/*
 * Dialog action that starts the context's quest for the player through the per-player quest store,
 * unless the character is busy visiting or partying.
 */
package dev.valvalia.gensokyolegacy.content.rpg.action;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

public record StartQuestAction() implements DialogAction<StartQuestAction> {

	public static final Codec<StartQuestAction> CODEC = Codec.unit(new StartQuestAction());

	@Override
	public void execute(ActionContext context) {
		var quest = context.quest();
		if (quest.isEmpty()) return;
		// A visiting or partying character never starts a quest; this runs after the empty check,
		// so either case leaves the action doing nothing.
		if (context.character().isVisiting() || context.character().isPartying()) return;
		GLMeta.QUEST.type().getOrCreate(context.sp()).start(context.sp(), quest.get(), context.character());
	}

	@Override
	public Codec<StartQuestAction> codec() {
		return CODEC;
	}

}
