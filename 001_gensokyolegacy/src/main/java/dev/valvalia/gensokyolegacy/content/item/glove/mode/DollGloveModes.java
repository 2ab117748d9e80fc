/*
 * Builds the list of doll glove modes to show by walking DollGloveMode.values(), so the result
 * keeps declaration order; potentiallyVisible gives the full set whatever the flags say.
 */
package dev.valvalia.gensokyolegacy.content.item.glove.mode;

import java.util.ArrayList;
import java.util.List;

/**
 * Which glove modes are offered: SUMMON and ATTACK always, SUPER and SUICIDE only while a doll can
 * do them, and the current mode in any case.
 */
public final class DollGloveModes {

	private DollGloveModes() {
	}

	public static List<DollGloveMode> available(DollGloveMode current, boolean hasSuper, boolean hasSuicide) {
		var ans = new ArrayList<DollGloveMode>();
		for (DollGloveMode mode : DollGloveMode.values()) {
			boolean shown = switch (mode) {
				case SUPER -> hasSuper;
				case SUICIDE -> hasSuicide;
				default -> true;
			};
			// The current mode stays even when its flag is false. For example, current SUPER with
			// hasSuper false still lists SUPER.
			if (shown || mode == current) ans.add(mode);
		}
		return ans;
	}

	/** Every mode that may ever be offered. */
	public static List<DollGloveMode> potentiallyVisible() {
		return List.of(DollGloveMode.values());
	}

}
