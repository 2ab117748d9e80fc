/*
 * Lists three shelf offers; the numbers are minimum and maximum price, then minimum and maximum
 * stock, all inclusive.
 */
package dev.valvalia.gensokyolegacy.init.data.rpg;

import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

/**
 * Sets what Morichika's shelves sell, with price and stock ranges.
 */
public class MorichikaQDGen extends QuestDialogData {

	public MorichikaQDGen() {
		offer(GLItems.FANCY_FAN, 8, 12, 1, 3);
		offer(GLItems.CAT_BELL, 12, 16, 1, 2);
		offer(GLItems.STRANGE_GLASSES, 16, 24, 1, 1);
	}

}
