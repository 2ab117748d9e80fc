/*
 * Renders SuikaEntity through GeckoLib with a SuikaModel and a single held-item layer; unlike
 * NueRenderer, it adds no spell-circle layer.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.oni;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SuikaRenderer extends GeoEntityRenderer<SuikaEntity> {

	public SuikaRenderer(EntityRendererProvider.Context context) {
		super(context, new SuikaModel());
		addRenderLayer(new YoukaiHeldItemLayer<>(this));
	}

}
