package dev.valvalia.gensokyolegacy.content.item.devil.client;

import dev.valvalia.gensokyolegacy.content.item.common.client.GloveTargetCache;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollItem;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.ViewportEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Helpers that snap the local view to the devil scroll's locked target.
 */
public final class DevilScrollAim {

	private DevilScrollAim() {
	}

	// Only fires while sneaking with the scroll in the main hand, so pressing
	// sneak with anything else doesn't wrench the view.
	public static void lock(float partialTick) {
		// Returns before any work unless the local player exists and the m_6144_ check passes; the
		// held item is checked only after that.
		var player = Minecraft.m_91087_().f_91074_;
		if (player == null || !player.m_6144_()) return;
		var held = player.m_21205_();
		if (held.m_41720_() instanceof DevilScrollItem) {
			lockView(player, held, partialTick);
		}
	}

	// Snaps both the current and the "old" rotation fields to the
	// exact aim. Equivalent to `lockView(player, stack, 1f)`.
	public static void lockView(Player player, ItemStack stack) {
		lockView(player, stack, 1f);
	}

	public static void lockView(Player player, ItemStack stack, float partialTick) {
		float[] angles = aim(player, stack, partialTick);
		if (angles == null) return;
		// Writes the aim into the current and the stored older rotation fields alike, so nothing
		// is left to blend from the previous frame's angle.
		player.m_146922_(angles[0]);
		player.m_146926_(angles[1]);
		player.m_5616_(angles[0]);
		player.f_19859_ = angles[0];
		player.f_19860_ = angles[1];
	}

	/**
	 * Changes only the angles of the camera event, not the player's stored rotation. The item type
	 * is checked later, inside aim.
	 */
	public static void lockCamera(ViewportEvent.ComputeCameraAngles event) {
		var player = Minecraft.m_91087_().f_91074_;
		if (player == null || !player.m_6144_()) return;
		var held = player.m_21205_();
		float[] angles = aim(player, held, (float) event.getPartialTick());
		if (angles == null) return;
		event.setYaw(angles[0]);
		event.setPitch(angles[1]);
	}

	// Returns {yaw, pitch} that points the local player at their locked
	// target, or null when no lock. When not sneaking, only snaps if the
	// view is already within the aim cone of the target.
	@Nullable
	private static float[] aim(Player player, ItemStack stack, float partialTick) {
		if (!(stack.m_41720_() instanceof DevilScrollItem scroll)) return null;
		var target = GloveTargetCache.clientTarget(stack);
		if (target == null || !scroll.acceptsTarget(stack, player, target)) return null;
		// The aim point is the target's interpolated position raised by half of m_20206_, measured
		// from the player's interpolated m_20299_ position.
		var diff = target.m_20318_(partialTick)
				.m_82520_(0, target.m_20206_() * 0.5, 0)
				.m_82546_(player.m_20299_(partialTick));
		// A squared length under 1e-6 means a distance under 0.001. That is too short for atan2 to
		// give a stable direction, so there is no lock.
		if (diff.m_82556_() < 1.0e-6) return null;
		if (!player.m_6144_()) {
			// For unit vectors the dot product is the cosine of the angle between them. The angle
			// must be strictly inside the AIM_COS cone.
			double dot = player.m_20252_(partialTick).m_82526_(diff.m_82541_());
			if (dot <= DevilScrollItem.AIM_COS) return null;
		}
		// Yaw is atan2(-x, z) in degrees, then wrapped. For example, diff (0,0,1) gives 0 and diff
		// (-1,0,0) gives 90.
		float yaw = Mth.m_14177_((float) Math.toDegrees(Math.atan2(-diff.f_82479_, diff.f_82481_)));
		// Pitch is negative when the target is higher. For example, one block up and one across
		// gives -45. The value is clamped to ±90.
		float pitch = Mth.m_14036_((float) -Math.toDegrees(Math.atan2(diff.f_82480_, Math.sqrt(diff.f_82479_ * diff.f_82479_ + diff.f_82481_ * diff.f_82481_))), -90f, 90f);
		return new float[]{yaw, pitch};
	}

}
