/*
 * Registers Ibuki Suika's default chat, three lines under the suika/chat prefix, through the
 * inherited defaultDialog helper.
 */
package dev.valvalia.gensokyolegacy.init.data.rpg;

import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;

public class SuikaQDGen extends QuestDialogData {

	public SuikaQDGen() {
		prefix("suika/chat");
		defaultDialog(GLEntities.IBUKI_SUIKA.get(),
				"Mm? Oh. Someone came all this way.",
				"Oh. It is you.",
				"Care to make an offer?");
	}

}
