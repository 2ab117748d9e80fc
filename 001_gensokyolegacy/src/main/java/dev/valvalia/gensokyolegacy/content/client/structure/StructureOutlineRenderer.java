/*
 * Draws line boxes into the client's buffered lines render type. Each box is shifted by the
 * negated camera position, so the pose stack stays in camera space.
 */
package dev.valvalia.gensokyolegacy.content.client.structure;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Line boxes in the world, drawn relative to the camera: one per block of a set, or one around a
 * whole set.
 */
public class StructureOutlineRenderer {

	private static final float[] BOUND_COLOUR = {1f, 1f, 1f, 1f};

	/**
	 * A box around each block, in the given RGBA colour (components 0 to 1).
	 */
	public static void renderPosSet(PoseStack pose, Vec3 camera, List<BlockPos> set, float[] rgba) {
		for (var pos : set) box(pose, camera, new AABB(pos), rgba);
	}

	/**
	 * One white box around every block of the set; nothing for an empty set.
	 */
	public static void renderBound(PoseStack pose, Vec3 camera, List<BlockPos> set) {
		if (set.isEmpty()) return;
		// Starting from the extreme int values lets the first position set both bounds.
		int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE}, max = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
		for (var pos : set) {
			int[] at = {pos.m_123341_(), pos.m_123342_(), pos.m_123343_()};
			for (int i = 0; i < 3; i++) {
				min[i] = Math.min(min[i], at[i]);
				// The upper bound is at + 1 so the box covers the whole far block. For example,
				// blocks at x 2 and x 5 give a box from 2 to 6.
				max[i] = Math.max(max[i], at[i] + 1);
			}
		}
		box(pose, camera, new AABB(min[0], min[1], min[2], max[0], max[1], max[2]), BOUND_COLOUR);
	}

	private static void box(PoseStack pose, Vec3 camera, AABB box, float[] rgba) {
		var vc = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.lines());
		LevelRenderer.renderLineBox(pose, vc, box.m_82383_(camera.m_82490_(-1)), rgba[0], rgba[1], rgba[2], rgba[3]);
	}

}
