/*
 * Pass/fail outcome of a terrain fit; fail() always pairs with a zero shift.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain;

public record FitResult(boolean pass, int delta) {
	public static FitResult fail() {
		return new FitResult(false, 0);
	}

	public static FitResult pass(int delta) {
		return new FitResult(true, delta);
	}
}
