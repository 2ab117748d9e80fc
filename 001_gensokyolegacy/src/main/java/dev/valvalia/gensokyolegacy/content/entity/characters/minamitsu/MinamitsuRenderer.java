/*
 * Renders MinamitsuEntity through GeckoLib with MinamitsuModel, adding layers for held items and a
 * spell circle.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.minamitsu;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;
import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiSpellCircleLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MinamitsuRenderer extends GeoEntityRenderer<MinamitsuEntity> {

	public MinamitsuRenderer(EntityRendererProvider.Context context) {
		super(context, new MinamitsuModel());
		// Layers draw in the order added, so the spell circle goes after the held item.
		addRenderLayer(new YoukaiHeldItemLayer<>(this));
		addRenderLayer(new YoukaiSpellCircleLayer<>(this));
	}

}
