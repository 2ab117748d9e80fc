package dev.valvalia.gensokyolegacy.content.attachment.area;

import net.minecraft.resources.ResourceLocation;

/**
 * How a client draws an area: a barrier texture tinted red, green, blue at alpha, scrolling at
 * speed, on the sides, top and bottom of the area as chosen. Only the client reads it.
 */
public record AreaEffectVisual(ResourceLocation texture, float red, float green, float blue, float alpha, float speed,
							   boolean sides, boolean top, boolean bottom) {

}
