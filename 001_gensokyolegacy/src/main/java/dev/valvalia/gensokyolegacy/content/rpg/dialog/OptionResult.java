/*
 * Gives the outcome that OptionHandle acts on: the actions run in list order with one shared
 * context, then next shows or the talk closes.
 */
package dev.valvalia.gensokyolegacy.content.rpg.dialog;

import dev.valvalia.gensokyolegacy.content.rpg.action.DialogAction;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;

/**
 * What choosing an option leads to: actions run first, then the next dialog shows; without a next
 * dialog the talk ends.
 */
public interface OptionResult {

	List<DialogAction<?>> actions();

	Optional<Holder<Dialog>> next();

}
