/*
 * Lists the wand's modes in the order that selector indices follow through ordinal(), each tied to
 * a GLLang entry that gives its display name.
 */
package dev.valvalia.gensokyolegacy.content.item.debug;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.network.chat.Component;

public enum InteriorWandMode {
	BOUND(GLLang.ItemDebug.INTERIOR_MODE_BOUND),
	BOUND_EDIT(GLLang.ItemDebug.INTERIOR_MODE_BOUND_EDIT),
	WAYPOINT(GLLang.ItemDebug.INTERIOR_MODE_WAYPOINT),
	DUAL_WAYPOINT(GLLang.ItemDebug.INTERIOR_MODE_DUAL_WAYPOINT),
	EXPORT(GLLang.ItemDebug.INTERIOR_MODE_EXPORT);

	/**
	 * The GLLang entry that displayName() turns into a Component.
	 */
	private final GLLang.ItemDebug name;

	InteriorWandMode(GLLang.ItemDebug name) {
		this.name = name;
	}

	public Component displayName() {
		return name.get();
	}
}
