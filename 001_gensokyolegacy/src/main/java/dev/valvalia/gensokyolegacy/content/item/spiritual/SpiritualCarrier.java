package dev.valvalia.gensokyolegacy.content.item.spiritual;

/**
 * Marks an item as able to hold Spiritual Power, up to {@link #maxPower()}.
 * See {@link SpiritualPower} for the helpers.
 */
public interface SpiritualCarrier {

	/**
	 * Capacity of this item type. A value of 0 or less hides the bar and keeps the stack out of
	 * restore.
	 */
	int maxPower();
}
