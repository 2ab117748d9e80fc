/*
 * Pairs each ghost type with its behaviour handler. WILD collects the types whose handler allows
 * wild spawning, and random picks from them. byId turns a stored number back into a type.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * The ghost types; the ordinal is the synced id.
 */
public enum GhostVariant {
	/**
	 * Ordinals are saved through DollData, so reordering or inserting constants changes what
	 * existing saved ids mean.
	 */
	CURIOS(new CuriosGhostHandler()),
	FOODIE(new FoodieGhostHandler()),
	LIVELY(new LivelyGhostHandler()),
	DUAL(new DualGhostHandler()),
	HAUNTING(new HauntingGhostHandler());

	private static final GhostVariant[] VALUES = values();
	/**
	 * Built once when the class loads. DUAL's handler returns false from wild, so DUAL never
	 * appears here or in random.
	 */
	private static final GhostVariant[] WILD = Arrays.stream(VALUES)
			.filter(e -> e.handler.wild()).toArray(GhostVariant[]::new);

	public final GhostVariantHandler handler;

	GhostVariant(GhostVariantHandler handler) {
		this.handler = handler;
	}

	/** Texture name of this variant (e.g. {@code lively_ghost}). */
	public String texture() {
		// HAUNTING reuses the dual ghost texture.
		if (this == HAUNTING) return "dual_ghost";
		return name().toLowerCase(Locale.ROOT) + "_ghost";
	}

	public Component getDisplayName() {
		return handler.getDisplayName();
	}

	public static GhostVariant byId(int id) {
		// Out-of-range ids clamp to the ends: -3 gives CURIOS and 99 gives HAUNTING.
		return VALUES[Mth.m_14045_(id, 0, VALUES.length - 1)];
	}

	public static GhostVariant[] wildValues() {
		// Returns a copy so callers cannot change the shared array.
		return WILD.clone();
	}

	public static GhostVariant random(RandomSource random) {
		return WILD[random.m_188503_(WILD.length)];
	}

}
