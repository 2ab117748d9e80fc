package dev.valvalia.gensokyolegacy.content.attachment.character;

import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

@SerialClass
public class FeedModuleData {

	private static final int MEMORY = 10;
	private static final double RATE = 0.9;

	@SerialClass.SerialField
	private final Map<Item, Integer> statistics = new LinkedHashMap<>();

	@SerialClass.SerialField
	private final List<Item> history = new ArrayList<>();

	/**
	 * Records the food and returns a factor in (0, 1] that shrinks the more often
	 * the same item was fed recently, with older feedings weighing less.
	 */
	public double feed(ItemStack food) {
		// Example: feeding A with history [A, B, A] gives ans = 1 + 0.81 = 1.81, so the factor is
		// 1/2.81 ≈ 0.36.
		double ans = 0;
		double val = 1;
		for (var e : history) {
			if (e == food.m_41720_()) ans += val;
			val *= RATE;
		}
		// Lifetime count, not limited by MEMORY.
		statistics.compute(food.m_41720_(), (k, v) -> (v == null ? 0 : v) + 1);
		// Newest comes first, so the latest feeding weighs 1. Only the last 10 feedings are kept.
		history.add(0, food.m_41720_());
		if (history.size() > MEMORY) {
			history.remove(history.size() - 1);
		}
		return 1d / (1d + ans);
	}

}
