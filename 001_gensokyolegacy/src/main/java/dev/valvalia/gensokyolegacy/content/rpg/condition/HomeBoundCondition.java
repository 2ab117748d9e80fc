/*
 * Quest condition that checks whether the character has a home, found through IHomeHolder.of in
 * the player's level for SmartYoukaiEntity characters, with an optional invert.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.attachment.home.core.IHomeHolder;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import net.minecraft.server.level.ServerPlayer;

public record HomeBoundCondition(boolean invert) implements QuestCondition<HomeBoundCondition> {
	public static final Codec<HomeBoundCondition> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.BOOL.optionalFieldOf("invert", false).forGetter(HomeBoundCondition::invert)
	).apply(i, HomeBoundCondition::new));

	/**
	 * No-argument form, same as invert false.
	 */
	public HomeBoundCondition() {
		this(false);
	}

	@Override
	public Codec<HomeBoundCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		// Any character that is not a SmartYoukaiEntity counts as having no home; the lookup runs
		// only after the instanceof test succeeds.
		boolean hasHome = ch instanceof SmartYoukaiEntity y && IHomeHolder.of(pl.m_284548_(), y) != null;
		// XOR with invert: a home with invert false passes, no home with invert true passes.
		return hasHome ^ invert;
	}
}
