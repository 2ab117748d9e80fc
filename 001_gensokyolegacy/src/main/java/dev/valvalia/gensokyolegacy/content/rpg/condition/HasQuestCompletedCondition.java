/*
 * Quest condition that passes once the player's quest store, fetched with the same getOrCreate
 * call the quest actions use, records the given quest id as completed.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public record HasQuestCompletedCondition(ResourceLocation quest) implements QuestCondition<HasQuestCompletedCondition> {
	public static final Codec<HasQuestCompletedCondition> CODEC = RecordCodecBuilder.create(i -> i.group(
			ResourceLocation.f_135803_.fieldOf("quest").forGetter(HasQuestCompletedCondition::quest)
	).apply(i, HasQuestCompletedCondition::new));

	@Override
	public Codec<HasQuestCompletedCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		// Any completed count above zero passes, so finishing the quest once is enough and later
		// completions change nothing.
		return GLMeta.QUEST.type().getOrCreate(pl).getData(quest).completed > 0;
	}
}
