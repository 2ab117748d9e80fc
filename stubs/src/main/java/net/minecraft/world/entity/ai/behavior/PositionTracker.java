// Stand-in for Minecraft's PositionTracker (net.minecraft.world.entity.ai.behavior): a spot a brain memory points at.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

/**
 * Lacks Minecraft's isVisibleBy method.
 */
public interface PositionTracker {
    Vec3 currentPosition();

    BlockPos currentBlockPosition();
}
