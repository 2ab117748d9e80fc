/*
 * Draws the Reimu entity with GeckoLib: the base renderer is built on the Reimu model, and one
 * extra render layer shows items the entity holds.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.maiden;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ReimuRenderer extends GeoEntityRenderer<ReimuEntity> {

	public ReimuRenderer(EntityRendererProvider.Context context) {
		super(context, new ReimuModel());
		this.addRenderLayer(new YoukaiHeldItemLayer<>(this));
	}

}
