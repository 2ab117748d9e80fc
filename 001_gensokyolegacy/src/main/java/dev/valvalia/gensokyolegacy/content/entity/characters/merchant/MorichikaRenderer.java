/*
 * Renders MorichikaEntity through GeckoLib using a MorichikaModel, with one extra layer that draws
 * the items it holds.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.merchant;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MorichikaRenderer extends GeoEntityRenderer<MorichikaEntity> {

	public MorichikaRenderer(EntityRendererProvider.Context context) {
		super(context, new MorichikaModel());
		addRenderLayer(new YoukaiHeldItemLayer<>(this));
	}
}
