package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import net.minecraft.resources.ResourceLocation;

/** The appeal score of one food id. */
public record FoodAppeal(ResourceLocation id, int appeal) {
}
