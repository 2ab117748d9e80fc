/*
 * Draws the broom entity with its GeckoLib model and turns it to follow its rider, so a ridden
 * broom faces and tilts the way the rider looks.
 */
package dev.valvalia.gensokyolegacy.content.entity.broom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BroomRenderer extends GeoEntityRenderer<BroomEntity> {
	/**
	 * Share of the rider's pitch the broom copies: a rider pitch of 30 tilts the broom by 20.
	 */
	private static final float PITCH_SCALE = 2f / 3;

	public BroomRenderer(EntityRendererProvider.Context context) {
		super(context, new BroomModel());
	}

	@Override
	protected void applyRotations(BroomEntity animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
		var rider = animatable.getRider();
		// With no rider, the broom keeps the yaw passed in and stays level at pitch zero.
		float yaw = rotationYaw, pitch = 0;
		if (rider != null) {
			// Yaw and pitch are taken from the rider's values, blended with partialTick, rather
			// than from the broom itself.
			yaw = Mth.m_14189_(partialTick, rider.f_19859_, rider.m_146908_());
			pitch = Mth.m_14179_(partialTick, rider.f_19860_, rider.m_146909_()) * PITCH_SCALE;
		}
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180F - yaw));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(-pitch));
	}

}
