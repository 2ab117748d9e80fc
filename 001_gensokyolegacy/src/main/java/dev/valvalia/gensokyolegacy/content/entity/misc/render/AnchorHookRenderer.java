/*
 * Draws a flying anchor and a chain back to its owner: first crossed textured quads from a point
 * at 60% of the owner's height to the entity, then the entity's item turned to its rotation and
 * laid flat. The chain is built relative to the entity origin by shifting the pose to that hand
 * point and stepping along the unit direction toward the anchor.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorHookEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * The anchor in flight and the chain back to its owner.
 */
public class AnchorHookRenderer extends EntityRenderer<AnchorHookEntity> {

	private static final ResourceLocation CHAIN = new ResourceLocation("minecraft", "textures/block/chain.png");
	private static final RenderType CHAIN_TYPE = RenderType.m_110458_(CHAIN);

	/** Half-width of one chain link cross-section, in blocks. */
	private static final float CHAIN_HALF = 3 / 32f;
	/** The chain texture splits into cross-sections of this much UV, twice — one per axis. */
	private static final float CHAIN_TEX = 6 / 32f;

	private final ItemRenderer itemRenderer;

	public AnchorHookRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
		this.itemRenderer = ctx.m_174025_();
	}

	/**
	 * The chain runs first on the untouched pose so its offsets stay relative to the entity; the
	 * item transforms are undone before the base renderer is called.
	 */
	@Override
	public void m_7392_(AnchorHookEntity entity, float yaw, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
		renderChain(entity, partial, pose, buffers, light);

		pose.m_85836_();
		// Turn the item to match the entity's rotation.
		pose.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_()));
		pose.m_252781_(Axis.f_252529_.m_252977_(-entity.m_146909_()));
		// Applied after the entity's rotations, so the quarter turn happens in the anchor's own
		// frame.
		layFlat(pose);
		itemRenderer.m_269128_(entity.m_7846_(), ItemDisplayContext.GROUND, light, OverlayTexture.f_118083_,
				pose, buffers, entity.m_9236_(), entity.m_19879_());
		pose.m_85849_();
		super.m_7392_(entity, yaw, partial, pose, buffers, light);
	}

	/** A chain from the anchor (here) to the owner's hand. */
	private void renderChain(AnchorHookEntity entity, float partial, PoseStack pose, MultiBufferSource buffers, int light) {
		// Without an owner the chain is skipped and only the item shows.
		Entity owner = entity.m_19749_();
		if (owner == null) return;
		Vec3 anchor = entity.m_20318_(partial);
		Vec3 hand = owner.m_20318_(partial).m_82520_(0, owner.m_20206_() * 0.6, 0);
		Vec3 diff = anchor.m_82546_(hand);
		double len = diff.m_82553_();
		// Below 0.2 blocks the chain would be a sliver, and dir divides by this length.
		if (len < 0.2) return;
		Vec3 dir = diff.m_82490_(1 / len);
		// Two axes across the chain, for the two cross-section crops.
		Vec3 side = dir.m_82537_(new Vec3(0, 1, 0));
		// A near-vertical dir makes the cross product with world up almost zero, so world X is
		// used instead; up is then perpendicular to both.
		if (side.m_82556_() < 1e-4) side = dir.m_82537_(new Vec3(1, 0, 0));
		side = side.m_82541_();
		Vec3 up = dir.m_82537_(side).m_82541_();

		pose.m_85836_();
		// After this shift, dir * t runs from the hand at t = 0 to the anchor at t = len.
		pose.m_85837_(hand.f_82479_ - anchor.f_82479_, hand.f_82480_ - anchor.f_82480_, hand.f_82481_ - anchor.f_82481_);
		PoseStack.Pose last = pose.m_85850_();
		VertexConsumer vc = buffers.m_6299_(CHAIN_TYPE);

		// Each segment's v span equals its length in blocks, so the texture tiles rather than
		// stretching; if len 3.5 is split into 4 segments, each spans 0.875 and v runs from 0 to
		// 0.875.
		int segments = Mth.m_14165_(len);
		for (int i = 0; i < segments; i++) {
			double t0 = i * len / segments;
			double t1 = (i + 1) * len / segments;
			Vec3 p0 = dir.m_82490_(t0);
			Vec3 p1 = dir.m_82490_(t1);
			float v0 = 0;
			float v1 = (float) (t1 - t0);
			// The two quads use adjacent u bands, so each crossed face shows its own crop of the
			// texture.
			ribbon(vc, last, p0, p1, side, CHAIN_HALF, 0, CHAIN_TEX, v0, v1, light);
			ribbon(vc, last, p0, p1, up, CHAIN_HALF, CHAIN_TEX, 2 * CHAIN_TEX, v0, v1, light);
		}
		pose.m_85849_();
	}

	/** A quad from `p0` to `p1`, extending `half` blocks to each side along `axis`. */
	private static void ribbon(VertexConsumer vc, PoseStack.Pose pose, Vec3 p0, Vec3 p1, Vec3 axis,
							   float half, float u0, float u1, float v0, float v1, int light) {
		Vec3 off = axis.m_82490_(half);
		vertex(vc, pose, p0.m_82546_(off), u0, v0, light);
		vertex(vc, pose, p1.m_82546_(off), u0, v1, light);
		vertex(vc, pose, p1.m_82549_(off), u1, v1, light);
		vertex(vc, pose, p0.m_82549_(off), u1, v0, light);
	}

	private static void vertex(VertexConsumer vc, PoseStack.Pose pose, Vec3 pos, float u, float v, int light) {
		// Every vertex gets the same up normal carried through the pose, so shading stays even
		// along the chain.
		Vector3f n = pose.m_252943_().transform(new Vector3f(0, 1, 0));
		vc.m_252986_(pose.m_252922_(), (float) pos.f_82479_, (float) pos.f_82480_, (float) pos.f_82481_)
				.m_6122_(255, 255, 255, 255)
				.m_7421_(u, v)
				.m_86008_(OverlayTexture.f_118083_)
				.m_85969_(light)
				.m_5601_(n.x(), n.y(), n.z())
				.m_5752_();
	}

	/** Rotates the item 90 degrees about X to lay it flat. */
	private static void layFlat(PoseStack pose) {
		pose.m_252781_(Axis.f_252529_.m_252977_(90));
	}

	@Override
	public ResourceLocation m_5478_(AnchorHookEntity entity) {
		return TextureAtlas.f_118259_;
	}
}
