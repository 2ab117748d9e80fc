package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

/**
 * Shared constants for {@link GhostPowerHolder}.
 */
public final class GhostPower {

	/**
	 * GhostEntity and GhostPowerModule keep power within 0 to MAX.
	 */
	public static final int MAX = 1000;
	/**
	 * Wild ghosts start at 500 to 1000 power.
	 */
	public static final int WILD_MIN = 500;
	public static final int WILD_MAX = 1000;
	public static final int SUMMON_COST = 1000;
	/** Below this power the ghost leaves its owner. */
	public static final int LEAVE_THRESHOLD = 200;
	/** Render alpha at zero power. */
	public static final float MIN_ALPHA = 0.05F;

	private GhostPower() {
	}

}
