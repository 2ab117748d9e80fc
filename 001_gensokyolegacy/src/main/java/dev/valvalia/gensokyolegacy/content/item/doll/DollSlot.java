/*
 * Four fixed slot constants; their declaration order sets each ordinal and the order values()
 * returns.
 */
package dev.valvalia.gensokyolegacy.content.item.doll;

public enum DollSlot {
	MAIN_HAND,
	OFF_HAND,
	CLOTH,
	CORE
}
