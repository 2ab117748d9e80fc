/*
 * Draws the wanted-item bubble for a youkai whose IBubbleModule has a non-empty wanted stack.
 * render returns early, before touching the pose stack, unless the entity is visible, the module
 * allows showing, the bubble's age is within the show window and the camera is in range. It then
 * lifts and rotates the pose, lets drawPill emit one textured quad through addVertex, and renders
 * the item over it in GUI display context. All of these transforms sit inside one push/pop pair.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.IBubbleModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.GeoYoukaiAnim;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * "What you want" thought bubble above a youkai. The bubble is a fixed sprite from
 * textures/bubble/bubble.png, drawn camera-facing, with the wanted item rendered on top of it.
 */
public class YoukaiBubbleLayer<T extends YoukaiEntity & GeoYoukaiAnim> extends GeoRenderLayer<T> {

	private static final ResourceLocation TEXTURE = GensokyoLegacy.loc("textures/bubble/bubble.png");
	/**
	 * Cutout drops transparent texels around the bubble shape; no-cull keeps the quad visible from
	 * either face.
	 */
	private static final RenderType BUBBLE = RenderType.entityCutoutNoCull(TEXTURE);

	/**
	 * PILL_W by PILL_H is the bubble's pixel rect at the sheet's top-left corner; SCALE turns
	 * pixels into blocks, making the quad 0.96 by 0.48 blocks.
	 */
	private static final float SHEET = 256f;
	private static final float PILL_W = 48f, PILL_H = 24f;
	private static final float SCALE = 0.02f;
	private static final float ICON_CX = 23.5f, ICON_CY = 14.5f, ICON_PX = 13f;
	private static final float ICON = 0.26f;
	private static final float ICON_LIFT = 0.14f;
	private static final float LIFT = 0.25f, SIDE_SHIFT = 0.3f;
	/**
	 * The bubble shows only while its age is 0 to 200 ticks inclusive.
	 */
	private static final int SHOW_TICKS = 200;
	/**
	 * Checked against squared distance, so the cutoff is 64 blocks without a square root (64 * 64
	 * = 4096).
	 */
	private static final double RANGE = 64;

	public YoukaiBubbleLayer(GeoRenderer<T> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel,
					   @Nullable RenderType renderType, MultiBufferSource bufferSource,
					   @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		var bubbleOpt = animatable.getModule(IBubbleModule.class);
		if (bubbleOpt.isEmpty()) return;
		var bubble = bubbleOpt.get();
		ItemStack out = bubble.getWantBubble();
		if (out.isEmpty() || animatable.isInvisible()) return;
		if(!bubble.mayShowWant()) return;
		float age = bubble.getWantBubbleAge(partialTick);
		if (age < 0 || age > SHOW_TICKS) return;
		var mc = Minecraft.getInstance();
		EntityRenderDispatcher ded = mc.getEntityRenderDispatcher();
		if (ded.distanceToSqr(animatable) > RANGE * RANGE) return;

		// Every early return comes before this push, so the pop below always balances it.
		poseStack.pushPose();
		// Applied before the camera rotation, so the lift is straight up in world space: bbHeight
		// + 0.25 + 0.24 puts the bubble's lower edge 0.25 above the head.
		poseStack.translate(0, animatable.getBbHeight() + LIFT + PILL_H * SCALE / 2, 0);
		poseStack.mulPose(ded.cameraOrientation());
		// Applied after the rotation, so the shift runs along the camera's horizontal axis.
		poseStack.translate(sideShift(bubble.getWantPlacement()), 0, 0);
		// the bubble sprite behind
		drawPill(poseStack, bufferSource.getBuffer(BUBBLE));
		// the wanted item draws on top (after the pill), recentered on the bubble's icon area and
		// lifted toward the camera
		poseStack.translate(-0.01f, -0.049999997f, ICON_LIFT);
		poseStack.scale(ICON, ICON, ICON);
		mc.getItemRenderer().renderStatic(out, ItemDisplayContext.GUI, 0xF000F0, OverlayTexture.NO_OVERLAY,
				poseStack, bufferSource, animatable.level(), 0);
		poseStack.popPose();
	}

	/**
	 * Placement 0 gives -0.3, 2 gives +0.3; every other value keeps the bubble centred.
	 */
	private static float sideShift(int placement) {
		return switch (placement) {
			case 0 -> -SIDE_SHIFT;
			case 2 -> SIDE_SHIFT;
			default -> 0;
		};
	}

	/** The bubble quad, UV = its pixel rect in the 256 sprite, full-bright, camera-facing. */
	private static void drawPill(PoseStack poseStack, VertexConsumer vc) {
		PoseStack.Pose pose = poseStack.last();
		// Half extents: 48 * 0.02 / 2 = 0.48 and 24 * 0.02 / 2 = 0.24.
		float hw = PILL_W * SCALE / 2, hh = PILL_H * SCALE / 2;
		// u1 = 48 / 256 = 0.1875 and v0 = 24 / 256 = 0.09375; the lower vertices take v0 so the
		// sprite is not flipped vertically.
		float u0 = 0f, v0 = PILL_H / SHEET, u1 = PILL_W / SHEET, v1 = 0f;
		addVertex(vc, pose, -hw, -hh, u0, v0);
		addVertex(vc, pose, hw, -hh, u1, v0);
		addVertex(vc, pose, hw, hh, u1, v1);
		addVertex(vc, pose, -hw, hh, u0, v1);
	}

	private static void addVertex(VertexConsumer vc, PoseStack.Pose pose, float x, float y, float u, float v) {
		vc.m_252986_(pose.m_252922_(), x, y, 0).m_6122_(255, 255, 255, 255).m_7421_(u, v)
				.m_86008_(OverlayTexture.NO_OVERLAY).m_85969_(0xF000F0).m_5601_(0, 0, 1).m_5752_();
	}
}
