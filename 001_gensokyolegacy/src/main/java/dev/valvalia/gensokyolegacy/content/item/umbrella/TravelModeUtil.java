/*
 * Static helpers that move a player to a block target. findSafePosition searches the target's
 * column for a standing spot, and adjustToFreeSpace lifts a destination until the player's box has
 * no collisions. teleportPlayer then moves the player there with a given facing, and
 * restoreOrientation sets all of an entity's rotation values at once.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Landing and teleport helpers for the umbrella's travel mode.
 */
public final class TravelModeUtil {

	/**
	 * How far up and down the target column is searched for a place to stand.
	 */
	private static final int SEARCH = 16;
	/**
	 * How many blocks a landing spot may be lifted to fit the player.
	 */
	private static final int LIFT = 4;

	private TravelModeUtil() {
	}

	public static void restoreOrientation(LivingEntity entity, float yRot, float xRot) {
		entity.m_146922_(yRot);
		entity.m_146926_(xRot);
		// Both fields and the call below get the same two values, so every rotation the entity
		// keeps agrees after this call.
		entity.f_19859_ = yRot;
		entity.f_19860_ = xRot;
		entity.m_5616_(yRot);
	}

	/**
	 * The nearest spot in the target's column, searching outward from the target's height, with a
	 * solid floor and two free blocks above it; failing that, the top of the column.
	 */
	public static Vec3 findSafePosition(ServerLevel level, BlockPos target) {
		// The starting height is clamped to at least one above the lower bound and at most two
		// below the upper bound. With bounds -64 and 320, a target at y 400 starts at 318.
		int y0 = Math.max(level.m_141937_() + 1, Math.min(target.m_123342_(), level.m_151558_() - 2));
		// Each step checks d below before d above, so at equal distance the lower spot wins; d = 0
		// checks y0 twice. There are at most 34 checks before the fallback.
		for (int d = 0; d <= SEARCH; d++) {
			BlockPos down = new BlockPos(target.m_123341_(), y0 - d, target.m_123343_());
			if (isSafe(level, down)) return Vec3.m_82539_(down);
			BlockPos up = new BlockPos(target.m_123341_(), y0 + d, target.m_123343_());
			if (isSafe(level, up)) return Vec3.m_82539_(up);
		}
		// Fallback: the heightmap top at the block centre, used without any safety check.
		int top = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, target.m_123341_(), target.m_123343_());
		return new Vec3(target.m_123341_() + 0.5, top, target.m_123343_() + 0.5);
	}

	private static boolean isSafe(ServerLevel level, BlockPos pos) {
		// Rejects a y at or below the lower bound, and any y whose head block would reach the
		// upper bound.
		if (pos.m_123342_() <= level.m_141937_() || pos.m_123342_() + 1 >= level.m_151558_()) return false;
		// Needs a solid floor below, plus free feet and head blocks.
		return level.m_8055_(pos.m_7495_()).m_280296_() && free(level, pos) && free(level, pos.m_7494_());
	}

	private static boolean free(ServerLevel level, BlockPos pos) {
		var state = level.m_8055_(pos);
		// A block counts as free only if it is neither solid nor holding fluid.
		return !state.m_280296_() && state.m_60819_().m_76178_();
	}

	/**
	 * Lifts the destination, a block at a time, until the player's box fits there.
	 */
	public static Vec3 adjustToFreeSpace(ServerLevel level, ServerPlayer player, Vec3 dst) {
		// Shifts the player's box to be relative to its own position, so it can be placed at any
		// destination by offsetting.
		AABB box = player.m_20191_().m_82386_(-player.m_20185_(), -player.m_20186_(), -player.m_20189_());
		for (int i = 0; i <= LIFT; i++) {
			Vec3 at = dst.m_82520_(0, i, 0);
			// Returns the first of dst, dst+1 up to dst+4 where the box has no collisions.
			if (level.m_45756_(player, box.m_82383_(at))) return at;
		}
		// If none of the five heights fit, the destination is returned unchanged.
		return dst;
	}

	public static void teleportPlayer(ServerPlayer player, ServerLevel level, Vec3 dst, float yRot, float xRot) {
		player.m_8999_(level, dst.f_82479_, dst.f_82480_, dst.f_82481_, yRot, xRot);
		player.f_19789_ = 0;
	}

	public static void teleportPlayer(ServerPlayer player, ServerLevel level, Vec3 dst) {
		// Keeps the player's current facing.
		teleportPlayer(player, level, dst, player.m_146908_(), player.m_146909_());
	}

}
