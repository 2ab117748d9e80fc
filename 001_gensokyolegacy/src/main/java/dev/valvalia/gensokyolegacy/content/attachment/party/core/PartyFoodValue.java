package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.content.attachment.party.food.FoodAppeal;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.FoodResult;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.FoodResultCache;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.Servings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The party's own reading of food: how many serves a position holds, the
 * hunger they satisfy, and the appeal of each dish, computed from vanilla
 * nutrition and saturation unless overridden by {@link PartyFood}.
 *
 * @see Servings
 */
public class PartyFoodValue {

	private static final float NUTRITION_SCALE = 0.5F;
	private static final float SATURATION_SCALE = 2.0F;
	private static final int BENEFICIAL_BONUS = 4;

	public static final int MIN_APPEAL = 1;
	public static final int MAX_APPEAL = 4000;

	/**
	 * The appeal of a dish, clamped to the allowed range. Zero for food with
	 * no nutrition or food that is refused.
	 */
	public static int appealOf(FoodProperties props) {
		// With nutrition 6, saturation 0.6 and no effects: 6*0.5 + (6*0.6*2)*2 = 3 + 14.4 = 17.4,
		// which rounds to 17.
		if (props.m_38744_() <= 0 || Servings.refuses(props)) {
			return 0;
		}
		var bonus = 0F;
		for (var effect : props.m_38749_()) {
			var holder = effect.getFirst().m_19544_();
			if (holder != null && holder.m_19486_()) {
				// Each listed effect that passes the check adds 4, so two such effects add 8.
				bonus += BENEFICIAL_BONUS;
			}
		}
		var saturation = props.m_38744_() * props.m_38745_() * SATURATION_SCALE;
		return clamp(Math.round(props.m_38744_() * NUTRITION_SCALE + saturation * SATURATION_SCALE + bonus));
	}

	/**
	 * What this position yields - the contents of a container block when
	 * {@link PartyFoodHandler} knows one, otherwise the single result of the
	 * block itself.
	 */
	public static List<FoodResult> results(BlockGetter level, BlockPos pos, BlockState state) {
		// A known container block is read for its contents instead of as a single food.
		var wrap = PartyFoodHandler.containerOf(state.m_60734_());
		if (wrap != null) {
			return wrap.contents(level, pos, state);
		}
		return List.of(FoodResultCache.of(state));
	}

	/**
	 * Total serves this position has to offer.
	 */
	public static int serves(Level level, BlockPos pos, BlockState state) {
		var total = 0;
		for (var result : results(level, pos, state)) {
			total += Math.max(0, result.serves());
		}
		return total;
	}

	/**
	 * Whether this position yields any valid food.
	 */
	public static boolean isFood(BlockGetter level, BlockPos pos, BlockState state) {
		for (var result : results(level, pos, state)) {
			if (result.valid()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The distinct dishes on offer and what each is worth per serve, using
	 * the override appeal when one is set.
	 */
	public static List<FoodAppeal> appealPerFood(RegistryAccess access, Level level, BlockPos pos, BlockState state) {
		var override = PartyFood.of(access, state);
		var ans = new ArrayList<FoodAppeal>();
		for (var result : results(level, pos, state)) {
			if (!result.valid()) {
				continue;
			}
			// An override sets the per-serve appeal of every dish at this position.
			var per = override != null ? clamp(override.appeal()) : result.appeal();
			if (per <= 0) {
				continue;
			}
			// Duplicate dishes are dropped; the first entry for an id wins.
			boolean seen = false;
			for (var e : ans) {
				if (e.id().equals(result.id())) {
					seen = true;
					break;
				}
			}
			if (seen) {
				continue;
			}
			ans.add(new FoodAppeal(result.id(), per));
		}
		return ans;
	}

	/**
	 * One position's mean appeal per serve, in whole numbers.
	 */
	public static int appealPerServe(RegistryAccess access, Level level, BlockPos pos, BlockState state) {
		var totals = totals(access, level, pos, state);
		// Integer division. For example, 3 serves worth 50 appeal in total give 16.
		return totals[0] <= 0 ? 0 : totals[1] / totals[0];
	}

	/**
	 * Serves, their summed appeal, and their summed nutrition.
	 */
	private static int[] totals(RegistryAccess access, Level level, BlockPos pos, BlockState state) {
		var override = PartyFood.of(access, state);
		int serves = 0;
		int appeal = 0;
		int hunger = 0;
		for (var result : results(level, pos, state)) {
			if (!result.valid()) {
				continue;
			}
			serves += result.serves();
			var per = override != null ? clamp(override.appeal()) : result.appeal();
			appeal += per * result.serves();
			hunger += result.nutrition() * result.serves();
		}
		return new int[]{serves, appeal, hunger};
	}

	/**
	 * The average hunger one serve satisfies.
	 */
	public static int hungerPerServe(Level level, BlockPos pos, BlockState state) {
		var totals = totals(level.m_9598_(), level, pos, state);
		return totals[0] <= 0 ? 0 : totals[2] / totals[0];
	}

	/**
	 * One position's hunger across every serve on offer.
	 */
	public static int totalHunger(Level level, BlockPos pos, BlockState state) {
		return totals(level.m_9598_(), level, pos, state)[2];
	}

	/**
	 * Take one serve off this position. Returns its worth, or zero when
	 * nothing valid is there.
	 */
	public static int consume(ServerLevel level, BlockPos pos, BlockState state) {
		for (var result : results(level, pos, state)) {
			if (result.valid()) {
				// Only the first valid result is consumed, one serve per call.
				return result.consume().consume(level, pos, state);
			}
		}
		return 0;
	}

	private static int clamp(int value) {
		// Values below MIN_APPEAL become 0, not 1, so such food counts as worthless.
		if (value < MIN_APPEAL) {
			return 0;
		}
		return Math.min(value, MAX_APPEAL);
	}

	private PartyFoodValue() {
	}
}
