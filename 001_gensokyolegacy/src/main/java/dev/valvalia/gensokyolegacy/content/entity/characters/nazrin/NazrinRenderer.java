/*
 * Renders Nazrin with NazrinModel and adds a held-item layer, then a spell-circle layer, on top of
 * the base model.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.nazrin;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;
import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiSpellCircleLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NazrinRenderer extends GeoEntityRenderer<NazrinEntity> {

	public NazrinRenderer(EntityRendererProvider.Context context) {
		super(context, new NazrinModel());
		// Layers are registered in this order, held items before the spell circle.
		this.addRenderLayer(new YoukaiHeldItemLayer<>(this));
		this.addRenderLayer(new YoukaiSpellCircleLayer<>(this));
	}

}
