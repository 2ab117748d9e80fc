/*
 * Carries page data only, with no behaviour of its own. A group keeps its lines in the list it is
 * built with, and one line may give several stacks for a single ingredient.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * One group on a character's page: a heading, a note, and what she takes, what she gives for it
 * and what it is worth.
 */
public record EntityInteraction(Component kind, Component note, List<Line> lines) {

	public record Line(Ingredient taken, Collection<ItemStack> given, Component worth) {

	}

}
