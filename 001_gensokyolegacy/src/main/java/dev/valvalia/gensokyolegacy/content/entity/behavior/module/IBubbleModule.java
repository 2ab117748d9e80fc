/*
 * Contract for a module that supplies a list of wanted item suppliers and an item bubble with an
 * int placement and a float-driven age.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.ItemStack;

public interface IBubbleModule {

	List<Supplier<ItemStack>> wants();

	/**
	 * Returns true unless an implementer overrides it.
	 */
	default boolean mayShowWant() {
		return true;
	}

	ItemStack getWantBubble();

	int getWantPlacement();

	float getWantBubbleAge(float pt);

}
