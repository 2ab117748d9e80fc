/*
 * Lists five action states, and frameColor maps each one to a fixed 32-bit color whose top byte is
 * 0xff.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.action;

public enum DollActionStatus {
	IDLE, PREPARING, ATTACKING, DONE, AUTO;

	public int frameColor() {
		// The switch has no default, so adding a constant without a matching case stops the code
		// compiling.
		return switch (this) {
			case IDLE -> 0xffffffff;
			case PREPARING -> 0xffffff00;
			case ATTACKING -> 0xffff0000;
			case DONE -> 0xff00ff00;
			case AUTO -> 0xffadd8e6;
		};
	}

}
