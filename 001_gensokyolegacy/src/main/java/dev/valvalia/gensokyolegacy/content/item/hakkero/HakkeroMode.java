/*
 * Pairs each cooking mode with the block shown in the menu's mode slot and the recipe type used
 * for recipe lookups and fuel burn times. Saved data holds the ordinal and next cycles by it, so
 * the order of the constants is part of the stored format.
 */
package dev.valvalia.gensokyolegacy.content.item.hakkero;

import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * What the mini hakkero cooks as: each mode stands for a smelting block and uses that block's
 * recipes. Stored by ordinal.
 */
public enum HakkeroMode {
	FURNACE(Blocks.FURNACE, RecipeType.f_44108_),
	BLAST_FURNACE(Blocks.BLAST_FURNACE, RecipeType.BLASTING),
	SMOKER(Blocks.SMOKER, RecipeType.SMOKING);

	private final Block block;
	private final RecipeType<? extends AbstractCookingRecipe> type;

	HakkeroMode(Block block, RecipeType<? extends AbstractCookingRecipe> type) {
		this.block = block;
		this.type = type;
	}

	public Block block() {
		return block;
	}

	public RecipeType<? extends AbstractCookingRecipe> type() {
		return type;
	}

	public HakkeroMode next() {
		// Wraps around: SMOKER (2) gives (2 + 1) % 3 = 0, which is FURNACE.
		return values()[(ordinal() + 1) % values().length];
	}

	public static HakkeroMode byId(int id) {
		// Any id outside 0 to 2 falls back to FURNACE.
		return id >= 0 && id < values().length ? values()[id] : FURNACE;
	}

}
