/*
 * GeckoLib layer that draws a stray doll's held items at the "RightHandLocator" and
 * "LeftHandLocator" bones, taking the stacks from the entity's m_21205_ and m_21206_. For each
 * bone, renderForBone fetches the stack, moves to the bone's pivot and calls renderStackForBone.
 * That method scales and offsets the item and lets the owning StrayDollRenderer handle a
 * right-hand doll lance before drawing the item with the game's item renderer.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayDollEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.renderer.YoukaiHeldItemLayer;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;
import software.bernie.geckolib.util.RenderUtils;

public class StrayDollHeldItemLayer extends BlockAndItemGeoLayer<StrayDollEntity> {

	/**
	 * Kept as StrayDollRenderer rather than the generic parent type so that renderLance, which is
	 * package-private in SpearFlashRenderer, can be called.
	 */
	private final StrayDollRenderer renderer;

	public StrayDollHeldItemLayer(StrayDollRenderer renderer) {
		super(renderer);
		this.renderer = renderer;
	}

	@Override
	protected @Nullable ItemStack getStackForBone(GeoBone bone, StrayDollEntity animatable) {
		var stack = switch (bone.getName()) {
			case "RightHandLocator" -> animatable.m_21205_();
			case "LeftHandLocator" -> animatable.m_21206_();
			default -> ItemStack.f_41583_;
		};
		// Any other bone gets ItemStack.f_41583_; a stack for which m_41619_ is true comes back as
		// null, which renderForBone treats as nothing to draw.
		return stack.m_41619_() ? null : stack;
	}

	@Override
	protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, StrayDollEntity animatable) {
		// Every bone not named "LeftHandLocator" is treated as the right hand, matching the
		// default of the switch above.
		return bone.getName().equals("LeftHandLocator") ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
	}

	@Override
	public void renderForBone(PoseStack poseStack, StrayDollEntity animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		ItemStack stack = getStackForBone(bone, animatable);
		if (stack == null) {
			return;
		}
		poseStack.m_85836_();
		RenderUtils.translateToPivotPoint(poseStack, bone);
		renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
		poseStack.m_85849_();
	}

	@Override
	protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, StrayDollEntity animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
		boolean left = bone.getName().equals("LeftHandLocator");
		poseStack.m_85836_();
		poseStack.m_85841_(0.8f, 0.8f, 0.8f);
		poseStack.m_85837_(0, 0, -0.2);
		// renderLance runs only for a right-hand DOLL_LANCE. It runs before the item is drawn,
		// with the 0.8 scale and -0.2 offset already on the pose stack, so the tip is measured
		// with the same transforms the item is drawn with.
		if (!left && stack.m_150930_(GLItems.DOLL_LANCE.get())) {
			renderer.renderLance(animatable, poseStack, stack, getTransformTypeForStack(bone, stack, animatable), partialTick);
		}
		// Buffers are routed through YoukaiHeldItemLayer.itemBuffer instead of the raw source, and
		// the left flag selects the hand passed to the item renderer.
		Minecraft.m_91087_().m_91291_().m_269491_(
				animatable, stack, getTransformTypeForStack(bone, stack, animatable), left, poseStack,
				YoukaiHeldItemLayer.itemBuffer(bufferSource), animatable.m_9236_(), packedLight, packedOverlay, animatable.m_19879_()
		);
		poseStack.m_85849_();
	}

}
