/*
 * Renders the treasure tower entity as whatever item stack the entity supplies, lifted to half its
 * height, bobbing by BOB and turning SPIN degrees per tick of interpolated age, at 0.6 scale. It
 * works like the missing tower renderer except for the smaller scale and the stack taken from the
 * entity.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.valvalia.gensokyolegacy.content.entity.misc.TreasureTowerEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;

/**
 * Draws the treasure tower as its item, bobbing and spinning.
 */
public class TreasureTowerRenderer extends EntityRenderer<TreasureTowerEntity> {

	private static final float SCALE = 0.6f;
	private static final float BOB = 0.08f;
	/** Degrees per tick. */
	private static final float SPIN = 6;

	private final ItemRenderer itemRenderer;

	public TreasureTowerRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
		this.itemRenderer = ctx.m_174025_();
	}

	@Override
	public void m_7392_(TreasureTowerEntity entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
		// Age includes the partial tick so the motion stays smooth between ticks; a full turn
		// takes 360 / 6 = 60 ticks.
		float age = entity.f_19797_ + partial;
		pose.m_85836_();
		pose.m_85837_(0, entity.m_20206_() * 0.5 + Mth.m_14031_(age * 0.15f) * BOB, 0);
		pose.m_252781_(Axis.f_252436_.m_252977_(age * SPIN));
		pose.m_85841_(SCALE, SCALE, SCALE);
		itemRenderer.m_269128_(entity.m_7846_(), ItemDisplayContext.FIXED, light,
				OverlayTexture.f_118083_, pose, buffers, entity.m_9236_(), entity.m_19879_());
		// Popped before the base call so the bob, spin and scale apply only to the item.
		pose.m_85849_();
		super.m_7392_(entity, yaw, partial, pose, buffers, light);
	}

	@Override
	public ResourceLocation m_5478_(TreasureTowerEntity entity) {
		return TextureAtlas.f_118259_;
	}
}
