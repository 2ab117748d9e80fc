package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * One gift item with its chance; a null chance means the chance is unknown.
 */
public record GiftEntry(ItemStack stack, @Nullable Float chance) {

	/** The chance as a percentage with at most one decimal, or the unknown marker. */
	public Component chanceText() {
		if (chance == null) {
			return GLLang.JeiExtra.GIFT_CHANCE.get(GLLang.JeiExtra.COUNT_UNKNOWN.get());
		}
		// The chance is a fraction: 0.1234 becomes 123 tenths of a percent, shown as "12.3"; 0.25
		// becomes 250, shown as "25".
		var tenths = Math.round(chance * 1000f);
		var rounded = tenths % 10 == 0 ? "" + tenths / 10 : tenths / 10 + "." + tenths % 10;
		return GLLang.JeiExtra.GIFT_CHANCE.get(rounded);
	}
}
