/*
 * GeckoLib layer that asks, for each bone of the model, which stack to draw there. Only the two
 * hand locator bones get the entity's main-hand and off-hand stacks. It also picks the
 * third-person hand transform for each stack. itemBuffer hands back the buffer source it was
 * given.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.renderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

/**
 * Draws a character's main-hand and off-hand items at the hand locator bones of her model.
 */
public class YoukaiHeldItemLayer<T extends LivingEntity & GeoAnimatable> extends BlockAndItemGeoLayer<T> {

	public YoukaiHeldItemLayer(GeoRenderer<T> renderer) {
		super(renderer);
	}

	/**
	 * The buffers held items are drawn into: the entity's own, so the items share its draw pass.
	 */
	public static MultiBufferSource itemBuffer(MultiBufferSource bufferSource) {
		return bufferSource;
	}

	@Override
	protected @Nullable ItemStack getStackForBone(GeoBone bone, T animatable) {
		// Right locator takes the main hand and left locator the off hand; every other bone gets
		// the empty stack.
		var stack = switch (bone.getName()) {
			case "RightHandLocator" -> animatable.m_21205_();
			case "LeftHandLocator" -> animatable.m_21206_();
			default -> ItemStack.f_41583_;
		};
		// Null for an empty stack, so the base layer draws nothing at that bone.
		return stack.m_41619_() ? null : stack;
	}

	@Override
	protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, T animatable) {
		// Every bone except the left locator, the right one included, uses the right-hand
		// transform.
		return bone.getName().equals("LeftHandLocator") ? ItemDisplayContext.THIRD_PERSON_LEFT_HAND : ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
	}

}
