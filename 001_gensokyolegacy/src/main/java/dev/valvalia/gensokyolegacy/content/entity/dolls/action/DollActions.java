/*
 * Holds a doll's current order and two independent hand locks. Strikes stamp one lock and shield
 * blocks stamp the other, so blocking never delays the next strike.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.action;

import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollHandLock;

import org.jetbrains.annotations.Nullable;

/**
 * The order a doll is carrying out, and the hand locks that pace its attacks and its shield.
 */
public final class DollActions {

	private final DollHandLock hand = new DollHandLock();
	private final DollHandLock shield = new DollHandLock();
	/**
	 * Null means no order; tickAction returns at once in that state.
	 */
	@Nullable
	private DollActionType type;

	@Nullable
	public DollActionType type() {
		return type;
	}

	/**
	 * Overwrites any running order; the locks are left as they are.
	 */
	public void start(DollActionType type) {
		this.type = type;
	}

	public void finish() {
		type = null;
	}

	/** Whether the doll may strike again: one strike per {@link DollHandLock#HOLD} ticks. */
	public boolean isHandReady(long gameTime) {
		return !hand.isLocked(gameTime);
	}

	public void strike(long gameTime) {
		hand.stamp(gameTime);
	}

	/** A shield that just blocked needs {@link DollHandLock#HOLD} ticks before it blocks again. */
	public boolean isShieldReady(long gameTime) {
		return !shield.isLocked(gameTime);
	}

	public void block(long gameTime) {
		shield.stamp(gameTime);
	}

}
