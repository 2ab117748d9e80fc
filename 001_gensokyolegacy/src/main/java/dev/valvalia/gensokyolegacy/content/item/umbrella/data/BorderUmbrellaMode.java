/*
 * Lists the umbrella's modes in saved order. Each is paired with the single UmbrellaMode instance
 * that BorderUmbrellaItem forwards calls to, shared by all stacks.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.data;

import dev.valvalia.gensokyolegacy.content.item.umbrella.mode.RecordMode;
import dev.valvalia.gensokyolegacy.content.item.umbrella.mode.TravelMode;
import dev.valvalia.gensokyolegacy.content.item.umbrella.mode.UmbrellaMode;

/**
 * The umbrella's modes, stored on the stack by ordinal in {@code GLItems.UMBRELLA_MODE}, so the
 * order is the saved id.
 */
public enum BorderUmbrellaMode {
	RECORD(new RecordMode()),
	TRAVEL(new TravelMode());

	private final UmbrellaMode mode;

	BorderUmbrellaMode(UmbrellaMode mode) {
		this.mode = mode;
	}

	public UmbrellaMode mode() {
		return mode;
	}

}
