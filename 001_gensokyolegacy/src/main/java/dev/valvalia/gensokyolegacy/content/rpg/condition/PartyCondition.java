/*
 * Quest condition that passes when the character is partying, or when it is not if invert is set.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import net.minecraft.server.level.ServerPlayer;

public record PartyCondition(boolean invert) implements QuestCondition<PartyCondition> {
	/**
	 * invert may be omitted and then defaults to false.
	 */
	public static final Codec<PartyCondition> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.BOOL.optionalFieldOf("invert", false).forGetter(PartyCondition::invert)
	).apply(i, PartyCondition::new));

	public PartyCondition() {
		this(false);
	}

	@Override
	public Codec<PartyCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		// invert != isPartying: invert false passes partying characters, invert true passes those
		// not partying.
		return invert != ch.isPartying();
	}
}
