// Stand-in for Minecraft's DefaultRandomPos (net.minecraft.world.entity.ai.util): a random spot near a mob.
package net.minecraft.world.entity.ai.util;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public class DefaultRandomPos {
    /** getPos: up to horizontal blocks away sideways and vertical blocks up or down */
    @Nullable
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        RandomSource r = mob.m_217043_();
        // Never null and unchecked here; Minecraft can return null.
        return mob.m_20182_().m_82520_(r.m_188503_(2 * horizontal + 1) - horizontal,
                r.m_188503_(2 * vertical + 1) - vertical, r.m_188503_(2 * horizontal + 1) - horizontal);
    }
}
