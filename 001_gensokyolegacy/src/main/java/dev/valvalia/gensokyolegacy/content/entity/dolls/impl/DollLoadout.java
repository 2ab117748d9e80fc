/*
 * Lets shared doll code reach the loadout a doll carries without knowing the concrete doll class.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

import dev.valvalia.gensokyolegacy.content.attachment.doll.MutableDollInventory;

/**
 * A doll that carries a loadout (main hand, off hand, cloth, core).
 */
public interface DollLoadout extends DollEntityImpl {

	MutableDollInventory loadout();

}
