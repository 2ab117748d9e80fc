/*
 * GeckoLib layer drawn on a spell-circle holder. Each frame it reads the holder's circle texture
 * and its interpolated size. It emits one textured quad into a cutout buffer of that texture,
 * lying flat in the current pose. It draws nothing while the holder hides its circle or has none.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.valvalia.fastprojectileapi.spellcircle.SpellCircleHolder;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws the spell circle of a casting character as a flat, full-bright square under her feet.
 */
public class YoukaiSpellCircleLayer<T extends Entity & GeoAnimatable & SpellCircleHolder> extends GeoRenderLayer<T> {

	public YoukaiSpellCircleLayer(GeoRenderer<T> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
					   VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		var circle = animatable.getSpellCircle();
		// Both checks are needed: a hidden circle and a missing texture each skip the draw.
		if (!animatable.shouldShowSpellCircle() || circle == null) return;
		// The size is the circle's diameter in blocks.
		float r = animatable.getCircleSize(partialTick) / 2;
		var pose = poseStack.m_85850_();
		// NoCull keeps the quad visible from below as well as from above.
		VertexConsumer vc = bufferSource.m_6299_(RenderType.entityCutoutNoCull(circle));
		// For a size of 3, r is 1.5, giving a 3 by 3 square centred on the pose origin. u runs
		// with x and v with z.
		vertex(vc, pose, -r, -r, 0, 0);
		vertex(vc, pose, -r, r, 0, 1);
		vertex(vc, pose, r, r, 1, 1);
		vertex(vc, pose, r, -r, 1, 0);
	}

	private static void vertex(VertexConsumer vc, PoseStack.Pose pose, float x, float z, float u, float v) {
		// Lifted 0.01 above the pose floor so the circle does not flicker against the ground.
		// 0xF000F0 is full block and sky light, so the circle looks the same in the dark, and the
		// normal points up.
		vc.m_252986_(pose.m_252922_(), x, 0.01f, z).m_6122_(255, 255, 255, 255).m_7421_(u, v)
				.m_86008_(OverlayTexture.f_118083_).m_85969_(0xF000F0).m_5601_(0, 1, 0).m_5752_();
	}

}
