package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

/**
 * Stays locked for {@link #HOLD} ticks after the last stamp.
 */
public final class DollHandLock {

	public static final int HOLD = 10; // 0.5s at 20 tps

	private long spentAt = -1000L;

	public void stamp(long gameTime) {
		this.spentAt = gameTime;
	}

	public boolean isLocked(long gameTime) {
		// Stamped at 100: locked 100-109, free from 110.
		return gameTime - spentAt < HOLD;
	}

}
