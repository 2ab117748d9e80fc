/*
 * Draws ghosts with GeckoLib and a GhostModel, with three changes to the parent renderer. It skips
 * the whole draw when entity.m_20145_() is true, it scales the colour's alpha by the entity's
 * powerAlpha(), and it chooses the render type from Minecraft.m_91087_().m_91314_ for the entity.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.object.Color;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GhostRenderer extends GeoEntityRenderer<GhostEntity> {

    public GhostRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GhostModel());
    }

    @Override
    public void m_7392_(GhostEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Returning before the super call means nothing from the parent's m_7392_ is drawn for
        // this entity in this frame.
        if (entity.m_20145_()) {
            return;
        }
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public Color getRenderColor(GhostEntity animatable, float partialTick, int packedLight) {
        Color original = super.getRenderColor(animatable, partialTick, packedLight);
        // The cast truncates toward zero: an original alpha of 255 with a powerAlpha() of 0.5
        // gives 127.5, which becomes 127.
        int alpha = (int) ((original.getAlpha()) * animatable.powerAlpha());
        return Color.ofRGBA(original.getRed(), original.getGreen(), original.getBlue(), alpha);
    }

    @Override
    public RenderType getRenderType(GhostEntity animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        // Only when m_91314_ returns true is the parent's render type kept; in every other case
        // the texture is drawn with RenderType.m_110473_.
        if (Minecraft.m_91087_().m_91314_(animatable)) {
            return super.getRenderType(animatable, texture, bufferSource, partialTick);
        } else {
            return RenderType.m_110473_(texture);
        }
    }

}
