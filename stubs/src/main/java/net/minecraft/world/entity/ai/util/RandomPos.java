// Stand-in for Minecraft's RandomPos (net.minecraft.world.entity.ai.util): draws spots for a mob to go to.
package net.minecraft.world.entity.ai.util;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RandomPos {

    /** generateRandomPos: the bottom centre of the first spot of up to ten draws that gives one, or null */
    @Nullable
    public static Vec3 m_148542_(PathfinderMob mob, Supplier<BlockPos> draw) {
        for (int i = 0; i < 10; i++) {
            BlockPos pos = draw.get();
            // The first spot wins here; Minecraft keeps the best of ten by walk target value.
            if (pos != null) return Vec3.m_82539_(pos);
        }
        return null;
    }

}
