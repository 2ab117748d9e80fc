/*
 * Holds the repeat period of a quest.
 */
package dev.valvalia.gensokyolegacy.content.rpg.quest;

import com.mojang.serialization.Codec;

/**
 * A quest that may be taken again once per period of game ticks; 24000 is one day.
 */
public record QuestRecurrence(int period) {

	/**
	 * Periods below 1 fail to decode.
	 */
	public static final Codec<QuestRecurrence> CODEC = Codec.intRange(1, Integer.MAX_VALUE).xmap(QuestRecurrence::new, QuestRecurrence::period);

}
