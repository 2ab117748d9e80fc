/*
 * Holds inclusive price and stock ranges for a shop offer and rolls values from them.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.shelf;

import net.minecraft.util.RandomSource;

public record MorichikaOfferData(int minPrice, int maxPrice, int minStock, int maxStock) {

	public static final MorichikaOfferData DEFAULT = new MorichikaOfferData(1, 1, 1, 1);

	public int rollPrice(RandomSource rand) {
		// A collapsed or inverted range returns the minimum, so nextInt never gets a bound of zero
		// or less. Example: min 3 and max 5 give nextInt(3), which yields 3 to 5.
		if (maxPrice <= minPrice) return minPrice;
		return minPrice + rand.nextInt(maxPrice - minPrice + 1);
	}

	public int rollStock(RandomSource rand) {
		if (maxStock <= minStock) return minStock;
		return minStock + rand.nextInt(maxStock - minStock + 1);
	}

}
