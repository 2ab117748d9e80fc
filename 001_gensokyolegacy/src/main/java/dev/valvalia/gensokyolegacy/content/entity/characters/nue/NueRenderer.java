/*
 * Renders NueEntity through GeckoLib with a NueModel, adding a held-item layer and then a
 * spell-circle layer on top of the base model.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.nue;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;
import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiSpellCircleLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NueRenderer extends GeoEntityRenderer<NueEntity> {

	public NueRenderer(EntityRendererProvider.Context context) {
		super(context, new NueModel());
		addRenderLayer(new YoukaiHeldItemLayer<>(this));
		addRenderLayer(new YoukaiSpellCircleLayer<>(this));
	}

}
