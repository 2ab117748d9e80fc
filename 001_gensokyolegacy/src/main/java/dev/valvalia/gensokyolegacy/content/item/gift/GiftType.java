/*
 * Fixed set of gift kinds; neutral() returns 1 for every kind.
 */
package dev.valvalia.gensokyolegacy.content.item.gift;

/**
 * What kind of gift an item is; a character's gift preference weighs each kind, and neutral() is
 * the weight of a kind she has no opinion on.
 */
public enum GiftType {
	FOOD, DRINK, TRINKET, TREASURE;

	public double neutral() {
		return 1;
	}

}
