/*
 * Static entry point, never instantiated, for reading the local player's glove lock. A null answer
 * means no target is locked, and callers must handle it.
 */
package dev.valvalia.gensokyolegacy.content.item.common.client;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Client side: the target the local player has locked with a glove-targeting item, which the
 * client picks from its view and reports with GloveTargetPacket. The lock is drawn from the view,
 * so without one nothing is locked.
 */
public final class GloveTargetCache {

	private GloveTargetCache() {
	}

	@Nullable
	public static LivingEntity clientTarget(ItemStack stack) {
		return null;
	}

}
