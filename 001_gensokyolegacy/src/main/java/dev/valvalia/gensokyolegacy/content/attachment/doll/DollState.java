/*
 * Two states for a doll row; DollData starts in TEMP, and isSummoned tests for SUMMONED.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

/**
 * Where a stored doll row stands: SUMMONED while its entity is out in the world, TEMP for a row
 * that has no entity yet (or whose entity is being conjured again).
 */
public enum DollState {
	SUMMONED,
	TEMP
}
