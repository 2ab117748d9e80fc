/*
 * Renders the missing tower entity as a fixed treasure tower item stack, raised to half the
 * entity's height, bobbing and spinning with its interpolated age, and scaled by 1.4. The stack
 * drawn does not depend on the entity; only the position, turn and light come from it.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.valvalia.gensokyolegacy.content.entity.misc.MissingTowerEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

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
 * Draws the missing tower as the treasure tower item, bobbing and spinning.
 */
public class MissingTowerRenderer extends EntityRenderer<MissingTowerEntity> {

	private static final float SCALE = 1.4f;
	private static final float BOB = 0.08f;
	/** Degrees per tick. */
	private static final float SPIN = 6;

	private final ItemRenderer itemRenderer;

	public MissingTowerRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
		this.itemRenderer = ctx.m_174025_();
	}

	@Override
	public void m_7392_(MissingTowerEntity entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
		// Adding the partial tick keeps the bob and spin smooth between ticks.
		float age = entity.f_19797_ + partial;
		pose.m_85836_();
		pose.m_85837_(0, entity.m_20206_() * 0.5 + Mth.m_14031_(age * 0.15f) * BOB, 0);
		// At 6 degrees per tick, one full turn takes 60 ticks.
		pose.m_252781_(Axis.f_252436_.m_252977_(age * SPIN));
		pose.m_85841_(SCALE, SCALE, SCALE);
		itemRenderer.m_269128_(GLItems.TREASURE_TOWER.asStack(), ItemDisplayContext.FIXED, light,
				OverlayTexture.f_118083_, pose, buffers, entity.m_9236_(), entity.m_19879_());
		// The pose changes are undone before the base renderer runs, so they don't carry over into
		// it.
		pose.m_85849_();
		super.m_7392_(entity, yaw, partial, pose, buffers, light);
	}

	@Override
	public ResourceLocation m_5478_(MissingTowerEntity entity) {
		return TextureAtlas.f_118259_;
	}
}
