/*
 * Splits an option into what the menu shows, display, and what choosing it does, resolve, which
 * may use the character's random source and may return nothing.
 */
package dev.valvalia.gensokyolegacy.content.rpg.dialog;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecElement;
import dev.valvalia.gensokyolegacy.content.rpg.core.GatedEntry;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

/**
 * One choice under a dialog line; shown only while its conditions hold.
 */
public interface DialogOption<T extends DialogOption<T>> extends CodecElement<T>, GatedEntry {

	/**
	 * Sent to the client as the choice's label, and only for options whose conditions held when
	 * the dialog was shown.
	 */
	Component display();

	/**
	 * Null when the option leads nowhere for this player right now.
	 */
	@Nullable
	OptionResult resolve(ServerPlayer sp, YoukaiEntity ch, @Nullable RandomSource random);

}
