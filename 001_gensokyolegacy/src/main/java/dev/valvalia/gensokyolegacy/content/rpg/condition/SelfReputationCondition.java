/*
 * Decodes {"min": n} and tests the reputation stored for this player with this character against
 * it, so a dialog option or quest can be gated on how well she likes the player.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import net.minecraft.server.level.ServerPlayer;

/**
 * Passes once the player's reputation with this character reaches min.
 */
public record SelfReputationCondition(int min) implements QuestCondition<SelfReputationCondition> {

	public static final Codec<SelfReputationCondition> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.INT.fieldOf("min").forGetter(SelfReputationCondition::min)
	).apply(i, SelfReputationCondition::new));

	@Override
	public Codec<SelfReputationCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		// Inclusive: with min 10, a reputation of 10 passes and 9 fails; a negative min also lets
		// a matching negative reputation pass.
		return CharDataHolder.get(pl, ch).data().reputation >= min;
	}

}
