/*
 * Renders the Byakuren entity with its GeckoLib model and two added layers, one for held items and
 * one for spell circles.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.byakuren;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;
import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiSpellCircleLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ByakurenRenderer extends GeoEntityRenderer<ByakurenEntity> {

	public ByakurenRenderer(EntityRendererProvider.Context context) {
		super(context, new ByakurenModel());
		// Layers are added in the constructor, held item first, so each renderer has both before
		// it draws its first frame.
		addRenderLayer(new YoukaiHeldItemLayer<>(this));
		addRenderLayer(new YoukaiSpellCircleLayer<>(this));
	}

}
