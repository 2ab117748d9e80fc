package dev.valvalia.gensokyolegacy.content.item.gift;

import java.util.Map;

import net.minecraft.world.item.Item;

/**
 * How much one character likes each kind of gift, with per-item weights that take precedence.
 */
public record GiftPreference(Map<Item, Double> override, Map<GiftType, Double> preference) {
}
