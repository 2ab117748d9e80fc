/*
 * Renders SekibankiHeadEntity through GeckoLib's default entity renderer with its own
 * SekibankiHeadModel, adding no layers and overriding no behaviour.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import dev.valvalia.gensokyolegacy.content.entity.dolls.SekibankiHeadEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SekibankiHeadRenderer extends GeoEntityRenderer<SekibankiHeadEntity> {

	public SekibankiHeadRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new SekibankiHeadModel());
	}

}
