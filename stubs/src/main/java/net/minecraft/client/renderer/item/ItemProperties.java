// Stand-in for Minecraft's ItemProperties (net.minecraft.client.renderer.item): the model-picking properties of each item.
package net.minecraft.client.renderer.item;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

public class ItemProperties {

    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = new LinkedHashMap<>();

    public static void register(Item item, ResourceLocation id, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, k -> new LinkedHashMap<>()).put(id, function);
    }

    /** getProperty */
    @Nullable
    public static ClampedItemPropertyFunction m_117829_(Item item, ResourceLocation id) {
        // Per-item entries only; Minecraft also falls back to properties every item shares.
        return PROPERTIES.getOrDefault(item, Map.of()).get(id);
    }
}
