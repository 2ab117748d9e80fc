/*
 * Maps a reputation number to a tier by threshold and formats it as a coloured line. Constants
 * must be declared from lowest min to highest, because of keeps the last tier whose min is
 * reached.
 */
package dev.valvalia.gensokyolegacy.content.attachment.character;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

/**
 * Tiers of reputation, from the lowest; each holds from its threshold up to the next one.
 */
public enum ReputationState implements GLLang.LangEntry {
	HOSTILE(Integer.MIN_VALUE, ChatFormatting.RED),
	NEUTRAL(0, ChatFormatting.GRAY),
	FRIENDLY(50, ChatFormatting.GREEN),
	CLOSE(150, ChatFormatting.AQUA);

	private final int min;
	private final ChatFormatting color;

	ReputationState(int min, ChatFormatting color) {
		this.min = min;
		this.color = color;
	}

	public static ReputationState of(int reputation) {
		var ans = HOSTILE;
		// Example: 60 reaches HOSTILE, NEUTRAL and FRIENDLY but not CLOSE, so it gives FRIENDLY;
		// -5 stays HOSTILE.
		for (var e : values()) if (reputation >= e.min) ans = e;
		return ans;
	}

	/**
	 * One line: the tier, with the reputation and its cap.
	 */
	public static Component toInfo(int reputation, int reputationCap) {
		var state = of(reputation);
		// The colour follows the tier, so it changes at 0, 50 and 150.
		return state.get(reputation, reputationCap).m_130940_(state.color);
	}

}
