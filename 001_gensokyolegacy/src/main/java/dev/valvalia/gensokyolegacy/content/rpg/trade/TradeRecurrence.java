/*
 * Holds how many times, and over how many ticks, a trade may be used.
 */
package dev.valvalia.gensokyolegacy.content.rpg.trade;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * A trade may be used count times per period of game ticks; 24000 is one day.
 */
public record TradeRecurrence(int count, int period) {

	/**
	 * Both values must be at least 1, so QuestAttachment's division by period is defined and every
	 * trade can be used at least once.
	 */
	public static final Codec<TradeRecurrence> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.intRange(1, Integer.MAX_VALUE).fieldOf("count").forGetter(TradeRecurrence::count),
			Codec.intRange(1, Integer.MAX_VALUE).fieldOf("period").forGetter(TradeRecurrence::period)
	).apply(i, TradeRecurrence::new));

}
