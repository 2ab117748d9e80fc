/*
 * Reads Kaleidoscope Cookery bite blocks for the party system. Servings are what is left of the
 * block's bite counter, and the food comes from the registry's data map, looked up by block id.
 * Consuming raises the bite count until only one serving remains; that last serving removes the
 * block instead.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import com.github.ysbbbbbb.kaleidoscopecookery.block.food.FoodBiteBlock;
import com.github.ysbbbbbb.kaleidoscopecookery.init.registry.FoodBiteRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

import org.jetbrains.annotations.Nullable;

/**
 * Kaleidoscope Cookery's {@code FoodBiteBlock} — one handler covering all of its bite-countdown blocks.
 * Food data comes from {@link FoodBiteRegistry#FOOD_DATA_MAP}, keyed by the block's registry id.
 */
public class BiteFood implements BlockFoodHandler {

	@Override
	public boolean handles(Block block) {
		return block instanceof FoodBiteBlock;
	}

	@Override
	public int serves(BlockState state) {
		if (!(state.m_60734_() instanceof FoodBiteBlock fb)) return 0;
		// Bites count up from zero, so with a maximum of 4 and 1 bite taken this gives 3; the
		// clamp keeps a count past the maximum from going negative.
		return Math.max(0, fb.getMaxBites() - state.m_61143_(fb.getBites()));
	}

	@Override
	public @Nullable FoodProperties food(BlockState state) {
		ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
		FoodBiteRegistry.FoodData data = FoodBiteRegistry.FOOD_DATA_MAP.get(id);
		if (data == null) return null;
		return data.blockFood();
	}

	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		if (state.m_60734_() instanceof FoodBiteBlock fb && serves(state) > 1) {
			IntegerProperty bites = fb.getBites();
			level.m_7731_(pos, state.m_61124_(bites, state.m_61143_(bites) + 1), 3);
			// serves is read from the state before the bite, so 3 servings become 2 here.
			return serves(state) - 1;
		}
		// Last bite: the block goes.
		level.m_46961_(pos, false);
		return 0;
	}

}
