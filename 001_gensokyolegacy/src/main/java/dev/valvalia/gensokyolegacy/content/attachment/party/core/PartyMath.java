package dev.valvalia.gensokyolegacy.content.attachment.party.core;

/**
 * The taste formulas, as pure functions.
 */
public class PartyMath {

	/**
	 * How eagerly this one would come, at this reputation, to a party of this appeal.
	 * <p>
	 * Appeal scales the configured weight between its thresholds; reputation adds up to
	 * {@code repBonus} on top of that.
	 *
	 * @return {@code 0} if turned away, else at least {@code 1}
	 */
	public static int weight(PartyTaste taste, int spreadAppeal, int reputation) {
		// Both gates come before the ramps, so anyone below a minimum gets 0 regardless of the
		// bonus.
		if (reputation < taste.minReputation()) return 0;
		if (spreadAppeal < taste.minAppeal()) return 0;
		double appealFactor = ramp(spreadAppeal, taste.minAppeal(), taste.maxAppeal());
		double repFactor = 1 + taste.repBonus() * ramp(reputation, taste.minReputation(), taste.maxReputation());
		// Taste weight 10, appeal 20 on a 0 to 40 ramp, repBonus 1 and reputation 50 on a 0 to 100
		// ramp: 10 × 0.5 × 1.5 = 7.5, which rounds to 8. Anyone past the gates gets at least 1,
		// even at the bottom of the appeal ramp.
		return Math.max(1, (int) Math.round(taste.weight() * appealFactor * repFactor));
	}

	/**
	 * Linear position of {@code value} between {@code min} and {@code max}, clamped to {@code [0, 1]}.
	 */
	public static double ramp(int value, int min, int max) {
		// This is tested before the min check, so when min equals max a value at or above it ramps
		// to 1. The second check also keeps the division below away from zero.
		if (value >= max) return 1;
		if (value <= min || max <= min) return 0;
		return (double) (value - min) / (max - min);
	}

	private PartyMath() {
	}

}
