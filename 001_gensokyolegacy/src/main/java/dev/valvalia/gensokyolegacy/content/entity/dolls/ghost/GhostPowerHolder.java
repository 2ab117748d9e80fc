package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public interface GhostPowerHolder {

	int getPower();

	void setPower(int power);

	default void addPower(int delta) {
		// Any range limit comes from setPower; GhostEntity clamps, so a large negative delta stops
		// at 0.
		setPower(getPower() + delta);
	}

	/** Render alpha derived from remaining power; never fully invisible. */
	default float powerAlpha() {
		// E.g. power 500 gives frac 0.5 and alpha 0.05 + 0.95 * 0.5 = 0.525.
		float frac = Mth.m_14036_(getPower() / (float) GhostPower.MAX, 0.0F, 1.0F);
		return GhostPower.MIN_ALPHA + (1.0F - GhostPower.MIN_ALPHA) * frac;
	}

	/** Random power for a wild ghost, between {@link GhostPower#WILD_MIN} and {@link GhostPower#WILD_MAX}. */
	static int wildPower(RandomSource random) {
		return Mth.m_216271_(random, GhostPower.WILD_MIN, GhostPower.WILD_MAX);
	}

}
