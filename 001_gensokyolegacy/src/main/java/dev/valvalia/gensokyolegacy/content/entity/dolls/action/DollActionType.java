/*
 * Lists four action kinds as plain constants, with no data or behaviour.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.action;

public enum DollActionType {
	SUICIDE_ATTACK,
	SUPER_ATTACK,
	REGULAR_ATTACK,
	HEAL
}
