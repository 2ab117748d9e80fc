package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

/**
 * Finds the serving item of a food block by trying its id with known suffixes, and resolves items
 * and food properties from registry ids.
 */
public final class Permutations {

	/**
	 * Suffixes appended to a block's id to find the item it is served as.
	 */
	private static final String[] SUFFIXES = {"_slice", "_dish", "_piece"};

	/**
	 * The food this block holds, or null if no known permutation resolves to one.
	 */
	@Nullable
	public static FoodProperties foodOf(Block block) {
		var item = itemOf(block);
		return item == null ? null : Servings.of(new ItemStack(item));
	}

	/**
	 * The first item named by the block's id plus one of the suffixes that is a servable food, or
	 * null if there is none.
	 */
	@Nullable
	public static Item itemOf(Block block) {
		var id = BuiltInRegistries.f_256975_.m_7981_(block);
		for (var suffix : SUFFIXES) {
			// The suffix is joined onto the path, so "mod:cake" tries "mod:cake_slice", then
			// "mod:cake_dish", then "mod:cake_piece".
			var candidate = ResourceLocation.m_135820_(id.m_135827_() + ":" + id.m_135815_() + suffix);
			// Null means the joined string is not a valid id; the next suffix is tried.
			if (candidate == null) continue;
			// the registry answers unknown ids with air
			var item = BuiltInRegistries.f_257033_.m_7745_(candidate);
			// The first servable hit wins, so the array order sets precedence.
			if (item != Items.f_41852_ && Servings.of(new ItemStack(item)) != null) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The properties of the item a registry id names, if that item is food and is not refusing.
	 */
	@Nullable
	public static FoodProperties propsAt(ResourceLocation id) {
		var item = BuiltInRegistries.f_257033_.m_7745_(id);
		// Unknown ids give null here rather than food for the fallback item.
		if (item == Items.f_41852_) return null;
		return Servings.of(new ItemStack(item));
	}

	/**
	 * A stack of the item an id names, or empty if nothing registered under it.
	 */
	public static ItemStack stackAt(ResourceLocation id) {
		var item = BuiltInRegistries.f_257033_.m_7745_(id);
		// A fresh stack on every call, so callers may change it freely.
		return item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item);
	}

	private Permutations() {
	}

}
