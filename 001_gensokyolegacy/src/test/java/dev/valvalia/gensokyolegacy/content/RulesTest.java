/*
 * Checks two rules that need no host. Servings.of multiplies a food's values and effects by a
 * serving count, or returns null for food it will not serve. RewardRule.combine merges a list of
 * reward rules into one.
 */
package dev.valvalia.gensokyolegacy.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dev.valvalia.gensokyolegacy.content.attachment.party.food.Servings;
import dev.valvalia.gensokyolegacy.content.rpg.reward.RewardRule;

import java.util.List;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class RulesTest {

	private static ItemStack food(FoodProperties.Builder builder) {
		return new ItemStack(new Item(new Item.Properties().m_41489_(builder.m_38767_())));
	}

	@Test
	void servingsScaleNutritionAndRepeatEffects() {
		// An anonymous effect, so the check depends on no registered effect; the food gets it at
		// chance 1.
		var speed = new MobEffect(MobEffectCategory.BENEFICIAL, 0) {
		};
		var stack = food(new FoodProperties.Builder().m_38760_(4).m_38758_(0.5f)
				.m_38762_(new MobEffectInstance(speed, 100), 1));
		var three = Servings.of(stack, 3);
		// 4 times 3 servings gives 12, the 0.5 from m_38758_ stays unscaled, and the single effect
		// appears three times.
		assertEquals(12, three.m_38744_());
		assertEquals(0.5f, three.m_38745_());
		assertEquals(3, three.m_38749_().size());
		// Zero servings give 4, the same as a single serving.
		assertEquals(4, Servings.of(stack, 0).m_38744_());
	}

	@Test
	void poisonOrNoNutritionIsNotServed() {
		assertNull(Servings.of(food(new FoodProperties.Builder().m_38760_(4)
				.m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100), 0.1f))));
		assertNull(Servings.of(food(new FoodProperties.Builder().m_38760_(0))));
	}

	@Test
	void rewardRulesCombine() {
		// An empty list gives MIXED, one rule gives itself, equal rules give that rule, and any
		// mix of rules gives MIXED.
		assertEquals(RewardRule.MIXED, RewardRule.combine(List.of()));
		assertEquals(RewardRule.CHOICE, RewardRule.combine(List.of(RewardRule.CHOICE)));
		assertEquals(RewardRule.ALL, RewardRule.combine(List.of(RewardRule.ALL, RewardRule.ALL)));
		assertEquals(RewardRule.MIXED, RewardRule.combine(List.of(RewardRule.ALL, RewardRule.RANDOM)));
	}

}
