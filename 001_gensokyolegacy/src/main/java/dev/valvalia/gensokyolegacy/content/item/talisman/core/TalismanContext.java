package dev.valvalia.gensokyolegacy.content.item.talisman.core;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * One active talisman: who wears it, the talisman stack, its index in what holds it, the worn
 * stack it comes from, and its paper.
 */
public record TalismanContext(LivingEntity wearer, ItemStack stack, int index, ItemStack source, TalismanPaperItem paper) {
}
