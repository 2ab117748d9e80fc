package dev.valvalia.gensokyolegacy.content.item.treasure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Immutable recipe index, with the recipes also grouped by gem.
 */
public final class TreasureTowerData {

	public static final TreasureTowerData EMPTY = new TreasureTowerData(List.of());

	private final List<OreRecipe> recipes;
	private final Map<Item, List<OreRecipe>> byGem;

	/**
	 * Keeps its own copy of the input, so later changes to the passed list are not seen. Recipes
	 * are grouped by gem in input order. List.copyOf rejects null elements.
	 */
	public TreasureTowerData(List<OreRecipe> recipes) {
		this.recipes = List.copyOf(recipes);
		var map = new LinkedHashMap<Item, List<OreRecipe>>();
		for (var e : this.recipes) {
			map.computeIfAbsent(e.gem(), e1 -> new ArrayList<>()).add(e);
		}
		map.replaceAll((k, v) -> List.copyOf(v));
		this.byGem = Collections.unmodifiableMap(map);
	}

	public List<OreRecipe> recipes() {
		return recipes;
	}

	/**
	 * The ore of the first recipe for the given gem that matches the given block, or null.
	 */
	@Nullable
	public Block oreFor(BlockState state, Item gem) {
		// A gem with no recipes gets an empty list, so the result is null.
		for (var e : byGem.getOrDefault(gem, List.of())) {
			if (e.matches(state)) return e.ore();
		}
		return null;
	}

	@Nullable
	public Block oreFor(BlockState state, ItemStack stack) {
		// An empty stack returns null without a lookup.
		return stack.m_41619_() ? null : oreFor(state, stack.m_41720_());
	}

	/**
	 * Whether any recipe matches the given block.
	 */
	public boolean accepts(BlockState state) {
		for (var e : recipes) {
			if (e.matches(state)) return true;
		}
		return false;
	}
}
