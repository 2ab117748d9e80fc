/*
 * Lets each data-defined dialog action carry its own codec and run against the context of whoever
 * chose it.
 */
package dev.valvalia.gensokyolegacy.content.rpg.action;

import dev.valvalia.gensokyolegacy.content.rpg.core.CodecElement;

/**
 * Something a dialog option does when chosen; written in data as {"type": ..., ...}.
 */
public interface DialogAction<T extends DialogAction<T>> extends CodecElement<T> {

	void execute(ActionContext context);

}
