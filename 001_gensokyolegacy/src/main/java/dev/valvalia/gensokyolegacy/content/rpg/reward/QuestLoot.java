package dev.valvalia.gensokyolegacy.content.rpg.reward;

import java.util.ArrayList;

import net.minecraft.world.item.ItemStack;

/**
 * The items a quest's reward table can give, and how they are given.
 */
public record QuestLoot(RewardRule rule, ArrayList<ItemStack> entries) {
}
