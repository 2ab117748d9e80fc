/*
 * Renders the Sakuya entity through GeckoLib with its model, adding a layer that draws held items.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.sakuya;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SakuyaRenderer extends GeoEntityRenderer<SakuyaEntity> {

	public SakuyaRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SakuyaModel());
		// The layer is attached once here, so every renderer instance draws held items over the
		// model.
		addRenderLayer(new YoukaiHeldItemLayer<>(this));
	}

}
