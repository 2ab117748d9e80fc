// Stand-in for Minecraft's LandRandomPos (net.minecraft.world.entity.ai.util): spots on land for a mob.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

public class LandRandomPos {

    /** movePosUpOutOfSolid: the first spot at or above pos whose block the mob can stand in, below the build height */
    public static BlockPos m_148518_(PathfinderMob mob, BlockPos pos) {
        var level = mob.m_9236_();
        while (pos.m_123342_() < level.m_151558_() && !level.m_8055_(pos).m_60812_(level, pos).m_83281_()) pos = pos.m_7494_();
        return pos;
    }

}
