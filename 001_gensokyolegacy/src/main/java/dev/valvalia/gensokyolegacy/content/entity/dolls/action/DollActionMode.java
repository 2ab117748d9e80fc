/*
 * Lists three action modes as plain constants, with no data or behaviour of their own.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.action;

public enum DollActionMode {
	ONE_TIME,
	ITERATIVE,
	AUTO
}
