/*
 * Pays reputation with the quest's owner to the completing player.
 */
package dev.valvalia.gensokyolegacy.content.rpg.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;

import net.minecraft.server.level.ServerPlayer;

/**
 * Reputation with the quest's owner, as {@link CharDataHolder#gain}: amount up to limit, and the
 * cap raised by capAmount up to capLimit.
 */
public record ReputationReward(int amount, int limit, int capAmount, int capLimit) implements QuestReward<ReputationReward> {

	/**
	 * Only "amount" is required; the other three default to 0 when absent.
	 */
	public static final Codec<ReputationReward> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.INT.fieldOf("amount").forGetter(ReputationReward::amount),
			Codec.INT.optionalFieldOf("limit", 0).forGetter(ReputationReward::limit),
			Codec.INT.optionalFieldOf("cap_amount", 0).forGetter(ReputationReward::capAmount),
			Codec.INT.optionalFieldOf("cap_limit", 0).forGetter(ReputationReward::capLimit)
	).apply(i, ReputationReward::new));

	@Override
	public Codec<ReputationReward> codec() {
		return CODEC;
	}

	@Override
	public void give(ServerPlayer sp, Quest quest) {
		// The reputation data is looked up for this player and the quest's owner.
		CharDataHolder.getUnbounded(sp, quest.owner()).gain(amount, limit, capAmount, capLimit);
	}

}
