package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * Who actually comes — a fixed-capacity weighted lottery, from the area's numbers.
 * <p>
 * Pure: the caller hands in the candidates (weights already computed) and a seeded
 * {@code Random}, and gets back who comes.
 */
public class PartyPlanner {

	/**
	 * One character's bid for a seat.
	 *
	 * @param weight      {@link PartyMath#weight} at this reputation — {@code 0} means turned away
	 * @param fulfillment the taste's, as read
	 * @param reputation  what they think of the host
	 */
	public record Candidate(EntityType<?> type, int weight, int fulfillment, int reputation) {
	}

	/**
	 * Draws up to {@code seats} guests from {@code pool} without replacement, where each draw's chance is
	 * proportional to its {@code weight}, subject to the roster's total {@code fulfillment} never
	 * exceeding {@code capacity}.
	 * <p>
	 * A candidate whose fulfillment no longer fits the remaining capacity is dropped from the draw.
	 */
	public static List<EntityType<?>> select(List<Candidate> pool, int capacity, int seats, Random rng) {
		if (seats <= 0 || capacity <= 0) return List.of();

		// The list is copied because the stream's list cannot be modified and the loop removes
		// from it. Anyone turned away, or too big for the whole capacity, never enters.
		var viable = new ArrayList<>(pool.stream()
				.filter(e -> e.weight() > 0 && e.fulfillment() <= capacity).toList());

		int remaining = capacity;
		var chosen = new ArrayList<EntityType<?>>(Math.min(seats, viable.size()));
		while (chosen.size() < seats && !viable.isEmpty()) {
			// Removing the drawn candidate means no one is drawn twice.
			var guest = viable.remove(draw(viable, rng));
			chosen.add(guest.type());
			remaining -= guest.fulfillment();
			// Drop everyone who no longer fits in what is left.
			int left = remaining;
			viable.removeIf(e -> e.fulfillment() > left);
		}
		return chosen;
	}

	/** Weighted draw over the viable remainder. */
	private static int draw(List<Candidate> viable, Random rng) {
		// The sum is a long so that many large weights cannot overflow.
		long total = 0;
		for (var c : viable) total += c.weight();
		if (total <= 0) return 0;
		// The roll is uniform in [0, total).
		long roll = rng.nextLong(total);
		// Weights 2 and 5: rolls 0 to 1 pick index 0, and rolls 2 to 6 pick index 1.
		for (int i = 0; i < viable.size(); i++) {
			roll -= viable.get(i).weight();
			if (roll < 0) return i;
		}
		return viable.size() - 1;
	}

	/**
	 * For the refusal: the highest-weighted candidate not in the roster, and whether it was too big
	 * for the capacity or simply not drawn.
	 */
	@Nullable
	public static Map.Entry<Candidate, Miss> nearestMiss(List<Candidate> pool, int capacity, List<EntityType<?>> roster) {
		// Unlike the draw, this does not filter by capacity, which is what lets it report a
		// candidate as too plain. Equal weights keep pool order.
		var viable = pool.stream()
				.filter(e -> e.weight() > 0 && !roster.contains(e.type()))
				.sorted(Comparator.comparingInt(Candidate::weight).reversed())
				.toList();
		// Null when everyone was turned away or already seated.
		if (viable.isEmpty()) return null;
		var best = viable.get(0);
		// This compares against the whole capacity, not what was left after the draw.
		return Map.entry(best, best.fulfillment() > capacity ? Miss.TOO_PLAIN : Miss.NO_SEAT);
	}

	public enum Miss {
		/** Fulfillment larger than the whole capacity. */
		TOO_PLAIN,
		/** Would have fit, but was not drawn. */
		NO_SEAT,
		OTHER
	}

	private PartyPlanner() {
	}

}
