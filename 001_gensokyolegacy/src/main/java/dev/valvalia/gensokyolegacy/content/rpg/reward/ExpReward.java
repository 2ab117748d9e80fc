/*
 * Pays a fixed number of experience points when a quest is completed.
 */
package dev.valvalia.gensokyolegacy.content.rpg.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;

import net.minecraft.server.level.ServerPlayer;

/**
 * Experience points.
 */
public record ExpReward(int exp) implements QuestReward<ExpReward> {

	/**
	 * The "exp" field is required.
	 */
	public static final Codec<ExpReward> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.INT.fieldOf("exp").forGetter(ExpReward::exp)
	).apply(i, ExpReward::new));

	@Override
	public Codec<ExpReward> codec() {
		return CODEC;
	}

	@Override
	public void give(ServerPlayer sp, Quest quest) {
		// The quest itself is not used; only the stored amount is given.
		sp.m_6756_(exp);
	}

}
