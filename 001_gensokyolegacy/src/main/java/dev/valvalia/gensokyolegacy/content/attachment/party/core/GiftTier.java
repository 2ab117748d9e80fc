package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.ArrayList;

import net.minecraft.network.chat.Component;

/**
 * One appeal tier of a gift list; a max of zero or less marks the top tier.
 */
public record GiftTier(int min, int max, ArrayList<GiftEntry> gifts) {

	/**
	 * The top tier shows its min; every other tier shows its max.
	 */
	public Component bandText() {
		return max <= 0 ? GLLang.JeiExtra.GIFT_BAND_TOP.get(min) : GLLang.JeiExtra.GIFT_BAND.get(max);
	}

}
