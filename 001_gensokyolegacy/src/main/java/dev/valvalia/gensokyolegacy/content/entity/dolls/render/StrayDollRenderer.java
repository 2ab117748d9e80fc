/*
 * Renders stray dolls with StrayDollModel on top of SpearFlashRenderer, so held lances can emit
 * spear particles through the attached held-item layer.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayDollEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class StrayDollRenderer extends SpearFlashRenderer<StrayDollEntity> {

	public StrayDollRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new StrayDollModel());
		addRenderLayer(new StrayDollHeldItemLayer(this));
	}

}
