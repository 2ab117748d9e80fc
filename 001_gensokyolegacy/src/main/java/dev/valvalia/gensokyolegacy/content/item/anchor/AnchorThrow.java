package dev.valvalia.gensokyolegacy.content.item.anchor;

/**
 * The ways the anchor can be thrown. Each throw carries its own <em>reach</em> (how far the shot travels) and an <em>energy cost</em>.
 */
public enum AnchorThrow {
	/**
	 * Reach is in blocks. Only the two storm throws cost energy.
	 */
	DESTROY(16, 0),
	DESTROY_CHARGED(16, 0),
	GRAB(16, 0),
	PULL(16, 0),
	STORM(48, 5),
	STORM_RAIN(32, 20);

	private final double reach;
	private final int cost;

	AnchorThrow(double reach, int cost) {
		this.reach = reach;
		this.cost = cost;
	}

	/** Maximum travel distance of the thrown shot, in blocks. */
	public double reach() {
		return reach;
	}

	/** Energy spent to throw. */
	public int cost() {
		return cost;
	}

	/**
	 * True only for STORM. STORM_RAIN reports through isRain instead.
	 */
	public boolean isStorm() {
		return this == STORM;
	}

	public boolean isRain() {
		return this == STORM_RAIN;
	}

	/** Whether this throw deals damage. */
	public boolean dealsDamage() {
		// Only the two destroy throws return true.
		return this == DESTROY || this == DESTROY_CHARGED;
	}
}
