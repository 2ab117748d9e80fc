/*
 * Draws stray ghosts with StrayGhostModel, fading their alpha by powerAlpha() and choosing the
 * render type per entity; unlike GhostRenderer, it has no early return that skips drawing.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.StrayGhostEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class StrayGhostRenderer extends GeoEntityRenderer<StrayGhostEntity> {

	public StrayGhostRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new StrayGhostModel());
	}

	@Override
	public Color getRenderColor(StrayGhostEntity animatable, float partialTick, int packedLight) {
		Color original = super.getRenderColor(animatable, partialTick, packedLight);
		// The cast truncates: an alpha of 255 with a powerAlpha() of 0.5 gives 127.
		int alpha = (int) ((original.getAlpha()) * animatable.powerAlpha());
		return Color.ofRGBA(original.getRed(), original.getGreen(), original.getBlue(), alpha);
	}

	@Override
	public RenderType getRenderType(StrayGhostEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		// When m_20145_ is true, the parent's render type is kept here rather than the draw being
		// skipped as in GhostRenderer; otherwise m_91314_ decides, as it does there.
		if (animatable.m_20145_() || Minecraft.m_91087_().m_91314_(animatable)) {
			return super.getRenderType(animatable, texture, bufferSource, partialTick);
		} else {
			return RenderType.m_110473_(texture);
		}
	}

}
