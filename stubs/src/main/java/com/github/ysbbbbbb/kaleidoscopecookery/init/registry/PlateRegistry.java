// Stand-in for Kaleidoscope Cookery's PlateRegistry (com.github.ysbbbbbb.kaleidoscopecookery.init.registry): the servings of each plate block, by block id.
package com.github.ysbbbbbb.kaleidoscopecookery.init.registry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class PlateRegistry {

    public static final Map<ResourceLocation, PlateData> PLATE_DATA_MAP = new HashMap<>();

    public record PlateData(List<Supplier<Item>> servingItems) {

        public List<Supplier<Item>> getServingItems() {
            return servingItems;
        }

    }

}
