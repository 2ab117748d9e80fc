/*
 * Draws the Alice entity with GeckoLib: the base renderer is built on the Alice model, and one
 * extra render layer shows items the entity holds.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.magician;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AliceRenderer extends GeoEntityRenderer<AliceEntity> {

	public AliceRenderer(EntityRendererProvider.Context context) {
		super(context, new AliceModel());
		this.addRenderLayer(new YoukaiHeldItemLayer<>(this));
	}

}
