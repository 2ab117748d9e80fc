// Stand-in for Minecraft's AirAndWaterRandomPos (net.minecraft.world.entity.ai.util): a random spot for a flying or swimming mob, roughly along a direction.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class AirAndWaterRandomPos {
    /** getPos: within maxAngle (radians) either side of (dirX, dirZ), up to maxXz away, yOffset plus up to maxY up or down */
    @Nullable
    public static Vec3 m_148357_(PathfinderMob mob, int maxXz, int maxY, int yOffset, double dirX, double dirZ, double maxAngle) {
        RandomSource r = mob.m_217043_();
        double angle = Math.atan2(dirZ, dirX) + (2 * r.m_188500_() - 1) * maxAngle;
        double dist = r.m_188500_() * maxXz;
        int dy = r.m_188503_(2 * maxY + 1) - maxY + yOffset;
        // Never null here, and no block is checked; Minecraft retries and can return null.
        return mob.m_20182_().m_82520_(Math.cos(angle) * dist, dy, Math.sin(angle) * dist);
    }
}
