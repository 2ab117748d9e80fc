/*
 * Renders Nitori with NitoriModel and adds a held-item layer, then a spell-circle layer, over the
 * base model.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters.nitori;

import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;
import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiSpellCircleLayer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NitoriRenderer extends GeoEntityRenderer<NitoriEntity> {

	public NitoriRenderer(EntityRendererProvider.Context context) {
		super(context, new NitoriModel());
		// Layers are registered in this order, held items before the spell circle.
		this.addRenderLayer(new YoukaiHeldItemLayer<>(this));
		this.addRenderLayer(new YoukaiSpellCircleLayer<>(this));
	}

}
