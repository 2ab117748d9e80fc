// Stand-in for Kaleidoscope Cookery's FoodBiteRegistry (com.github.ysbbbbbb.kaleidoscopecookery.init.registry): the food of each bite block, by block id.
package com.github.ysbbbbbb.kaleidoscopecookery.init.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;

public class FoodBiteRegistry {

    public static final Map<ResourceLocation, FoodData> FOOD_DATA_MAP = new HashMap<>();

    public record FoodData(FoodProperties blockFood) {
    }

}
