package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * A scored serving: {@code hunger} and {@code appeal} points.
 *
 * @param hunger hunger relief
 * @param appeal appeal score
 */
public record PartyServe(int hunger, int appeal) {

	/**
	 * Both fields are required when decoding.
	 */
	public static final Codec<PartyServe> CODEC = RecordCodecBuilder.create(ins -> ins.group(
			Codec.INT.fieldOf("hunger").forGetter(PartyServe::hunger),
			Codec.INT.fieldOf("appeal").forGetter(PartyServe::appeal)
	).apply(ins, PartyServe::new));

	/**
	 * Empty only when both are at most zero. Negative hunger with positive appeal is not empty.
	 */
	public boolean isEmpty() {
		return hunger <= 0 && appeal <= 0;
	}

}
