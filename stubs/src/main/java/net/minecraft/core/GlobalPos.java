// Stand-in for Minecraft's GlobalPos (net.minecraft.core): a block position in a named dimension.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {

    /** of */
    public static GlobalPos m_122643_(ResourceKey<Level> dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos.m_7949_());
    }

    /** dimension */
    public ResourceKey<Level> m_122640_() {
        return dimension;
    }

    /** pos */
    public BlockPos m_122646_() {
        return pos;
    }
}
