/*
 * The two halves a Dowser stack can be marked with. Through halfPredicate, LEFT maps to 1 and
 * RIGHT to 2.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

public enum DowserHalf {
	LEFT,
	RIGHT
}
