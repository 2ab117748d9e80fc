/*
 * Keeps the last set of found positions with an expiry game time. Until that time passes, it draws
 * a box around each position with StructureOutlineRenderer.
 */
package dev.valvalia.gensokyolegacy.content.client.deco;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valvalia.gensokyolegacy.content.client.structure.StructureOutlineRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Highlights the containers a dowser found for a while after the server sends them.
 */
public class DowserRenderer {

	/** Ten seconds. */
	private static final int DURATION = 200;
	private static final float[] COLOUR = {1f, 0.85f, 0.2f, 1f};

	private static List<BlockPos> found = List.of();
	private static long until;

	/**
	 * A new result replaces the last one and starts the time again.
	 */
	public static void init(Player player, Set<BlockPos> pos) {
		// Copied into a new list, so later changes to the caller's set do not show here.
		found = new ArrayList<>(pos);
		until = player.m_9236_().m_46467_() + DURATION;
	}

	/**
	 * The positions still shown at that game time.
	 */
	public static List<BlockPos> shown(long time) {
		// Example: init at game time 1000 sets until to 1200. shown(1199) still returns the list,
		// but shown(1200) returns empty.
		return time < until ? found : List.of();
	}

	public static void render(PoseStack pose, Vec3 camera, long time) {
		StructureOutlineRenderer.renderPosSet(pose, camera, shown(time), COLOUR);
	}

}
