/*
 * Builds ribbon geometry for ropes and offers helpers that get an entity's interpolated position
 * and its block and sky light. Callers pass end points relative to the pose origin, usually minus
 * the camera, plus the light at each end. rope then lays two strips of vertices along a sagging
 * curve, mixing light and position between the ends.
 */
package dev.valvalia.gensokyolegacy.content.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

/**
 * Draws a cheap rope between two points: quads strung along a sagging parabolic curve.
 * Self-contained (coordinates relative to the current pose origin) so each renderer can
 * feed it its own camera/partial-tick handling.
 */
public class RopeRenderer {

	/**
	 * Sag depth as a fraction of horizontal span: a 10 block span dips 1.5 blocks at its middle.
	 */
	private static final double SAG = 0.15;
	private static final double SEGMENTS_PER_BLOCK = 2;
	private static final float WIDTH = 0.025F;

	/**
	 * Draws a rope between (x0,y0,z0) and (x1,y1,z1). Coordinates are relative to the pose origin.
	 */
	public static void rope(PoseStack pose, VertexConsumer vc, double x0, double y0, double z0, double x1, double y1, double z1, int bl0, int sl0, int bl1, int sl1, int rgb) {
		// Unpacks 0xRRGGBB; for example 0xFF8040 gives r = 1, g about 0.50 and b about 0.25.
		float r = (rgb >> 16 & 255) / 255f;
		float g = (rgb >> 8 & 255) / 255f;
		float b = (rgb & 255) / 255f;
		double dx = x1 - x0;
		double dz = z1 - z0;
		// Only horizontal distance counts, so height difference affects neither sag nor segment
		// count.
		double horizontal = Mth.m_14116_((float) (dx * dx + dz * dz));
		double sag = horizontal * SAG;
		// Two segments per block plus two, clamped to 4..32: a 3 block span gets 8, a zero span 4,
		// a 20 block span 32 instead of 42.
		int segments = Mth.m_14045_((int) (horizontal * SEGMENTS_PER_BLOCK) + 2, 4, 32);
		// Offsets point across the horizontal direction at half width; a purely vertical rope gets
		// none and keeps only its WIDTH height.
		double offX = horizontal < 1e-5 ? 0 : dz / horizontal * WIDTH / 2;
		double offZ = horizontal < 1e-5 ? 0 : dx / horizontal * WIDTH / 2;
		var entry = pose.m_85850_();
		// The second pass walks the points in reverse with the edge heights swapped, reversing the
		// strip's winding so the other face gets its own strip.
		for (int stripe = 0; stripe < 2; stripe++) {
			boolean backSide = stripe == 1;
			for (int index = 0; index <= segments; index++) {
				int i = backSide ? segments - index : index;
				double t = (double) i / segments;
				// Light is mixed linearly between the end values and truncated, so light at the
				// middle is about the average of both ends.
				int block = (int) Mth.m_14139_(t, bl0, bl1);
				int sky = (int) Mth.m_14139_(t, sl0, sl1);
				int light = LightTexture.m_109885_(block, sky);
				double x = Mth.m_14139_(t, x0, x1);
				// 4t(1-t) is 0 at both ends and 1 at t = 0.5, so the ends stay put and the middle
				// drops by the full sag.
				double sagD = 4 * t * (1 - t);
				double y = Mth.m_14139_(t, y0, y1) - sag * sagD;
				double z = Mth.m_14139_(t, z0, z1);
				// Segments alternate between full and 0.7 brightness, with the parity flipped on
				// the back pass, giving a striped look.
				float shade = (i % 2 == (backSide ? 1 : 0)) ? 0.7F : 1;
				float hi = backSide ? 0 : WIDTH;
				vc.m_252986_(entry.m_252922_(), (float) (x - offX), (float) (y + hi), (float) (z + offZ)).m_85950_(r * shade, g * shade, b * shade, 1).m_85969_(light).m_5752_();
				vc.m_252986_(entry.m_252922_(), (float) (x + offX), (float) (y + WIDTH - hi), (float) (z - offZ)).m_85950_(r * shade, g * shade, b * shade, 1).m_85969_(light).m_5752_();
			}
		}
	}

	/**
	 * Interpolates by pt from f_19790_, f_19791_ and f_19792_ toward the current coordinates, so
	 * pt = 0 gives the stored fields and pt = 1 the current position.
	 */
	public static Vec3 renderPos(Entity entity, float pt) {
		return new Vec3(
				Mth.m_14139_(pt, entity.f_19790_, entity.m_20185_()),
				Mth.m_14139_(pt, entity.f_19791_, entity.m_20186_()),
				Mth.m_14139_(pt, entity.f_19792_, entity.m_20189_()));
	}

	public static int blockLight(Entity entity, float partialTick) {
		// Returns full block light 15 when m_6060_ is true; otherwise reads the level's block
		// light at the block holding eyePos.
		if (entity.m_6060_()) return 15;
		return entity.m_9236_().m_45517_(LightLayer.BLOCK, eyePos(entity, partialTick));
	}

	public static int skyLight(Entity entity, float partialTick) {
		return entity.m_9236_().m_45517_(LightLayer.SKY, eyePos(entity, partialTick));
	}

	private static BlockPos eyePos(Entity entity, float partialTick) {
		return BlockPos.m_274446_(entity.m_20299_(partialTick));
	}

}
