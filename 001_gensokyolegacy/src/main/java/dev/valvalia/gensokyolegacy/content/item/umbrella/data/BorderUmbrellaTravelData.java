package dev.valvalia.gensokyolegacy.content.item.umbrella.data;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * Stored on the item via {@code GLItems.UMBRELLA_TRAVEL} while a travel is in progress.
 *
 * @param origin       Player position when the travel was initiated
 * @param yRot         Player Y-rot (yaw) at travel start
 * @param xRot         Player X-rot (pitch) at travel start
 * @param target       Destination block position
 */
public record BorderUmbrellaTravelData(Vec3 origin, float yRot, float xRot, BlockPos target) {

	/**
	 * All-zero placeholder: zero origin and target, and yaw and pitch of 0.
	 */
	public BorderUmbrellaTravelData() {
		this(Vec3.f_82478_, 0.0F, 0.0F, BlockPos.f_121853_);
	}
}
