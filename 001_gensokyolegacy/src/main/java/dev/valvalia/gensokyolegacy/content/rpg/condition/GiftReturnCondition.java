/*
 * Quest condition that passes when the character type's gift config owes a return and the player's
 * stored giftReturn counter for this character has reached the config threshold.
 */
package dev.valvalia.gensokyolegacy.content.rpg.condition;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.core.GiftDialogData;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import net.minecraft.server.level.ServerPlayer;

public record GiftReturnCondition() implements QuestCondition<GiftReturnCondition> {
	public static final Codec<GiftReturnCondition> CODEC = Codec.unit(GiftReturnCondition::new);

	@Override
	public Codec<GiftReturnCondition> codec() {
		return CODEC;
	}

	@Override
	public boolean test(ServerPlayer pl, YoukaiEntity ch) {
		var config = GiftDialogData.of(ch.m_6095_());
		// Characters without a config, or whose config does not owe, fail regardless of the
		// counter.
		if (config == null || !config.owes()) return false;
		// Inclusive comparison: with threshold 3, a counter of 3 passes and 2 fails;
		// GiftReturnAction sets this counter back to 0.
		return CharDataHolder.get(pl, ch).data().giftReturn >= config.threshold();
	}

}
