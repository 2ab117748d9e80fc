package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The servable food properties of an item: null when it is not food, restores no nutrition, or
 * carries a refused effect.
 */
public final class Servings {

	/**
	 * True if any effect on the food is a poison or wither effect.
	 */
	public static boolean refuses(FoodProperties props) {
		// Every effect is checked whatever its chance, so any chance of poison or wither refuses
		// the food.
		for (var effect : props.m_38749_()) {
			var mob = effect.getFirst().m_19544_();
			if (mob != null
					&& (mob == MobEffects.f_19614_ || mob == MobEffects.f_19615_)) {
				return true;
			}
		}
		return false;
	}

	public static @Nullable FoodProperties of(ItemStack stack) {
		if (stack.m_41619_()) return null;
		var props = stack.getFoodProperties(null);
		// Zero or negative nutrition is not servable, the same rule FoodResult.servable applies.
		if (props == null || props.m_38744_() <= 0 || refuses(props)) return null;
		return props;
	}

	/**
	 * The food properties of {@code amount} servings eaten at once: nutrition is multiplied, the
	 * saturation modifier is kept, and the effects are repeated once per serving.
	 *
	 * <p>{@code amount <= 1} returns the single-serving {@link #of(ItemStack)}.
	 */
	public static @Nullable FoodProperties of(ItemStack stack, int amount) {
		var props = of(stack);
		// An amount of 0 or less also gets the single-serving properties.
		if (props == null || amount <= 1) return props;
		return plate(props, amount);
	}

	private static FoodProperties plate(FoodProperties props, int amount) {
		// Only nutrition scales. For example, nutrition 4 times 3 servings gives 12 under the same
		// modifier, and saturation then follows from 12.
		var builder = new FoodProperties.Builder()
				.m_38760_(props.m_38744_() * amount)
				.m_38758_(props.m_38745_());
		// The three flags carry over unchanged.
		if (props.m_38746_()) builder.m_38757_();
		if (props.m_38747_()) builder.m_38765_();
		if (props.m_38748_()) builder.m_38766_();
		// Each effect is added once per serving with its own chance; a fresh instance is built for
		// every entry.
		for (int i = 0; i < amount; i++) {
			for (var effect : props.m_38749_()) {
				builder.m_38762_(new MobEffectInstance(effect.getFirst()), effect.getSecond());
			}
		}
		return builder.m_38767_();
	}

	private Servings() {
	}

}
