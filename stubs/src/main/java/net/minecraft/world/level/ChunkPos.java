// Stand-in for Minecraft's ChunkPos (net.minecraft.world.level): the x/z of a 16x16 column of blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {

    /** x */
    public final int f_45578_;
    /** z */
    public final int f_45579_;
    public final int x;
    public final int z;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) {
        this(pos.m_123341_() >> 4, pos.m_123343_() >> 4);
    }

    public static long asLong(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    /** toLong */
    public long m_45588_() {
        return asLong(x, z);
    }

    public long toLong() {
        return m_45588_();
    }

    /** getX(long) */
    public static int m_45592_(long packed) {
        return (int) packed;
    }

    /** getZ(long) */
    public static int m_45602_(long packed) {
        return (int) (packed >>> 32);
    }

    /** getMinBlockX */
    public int m_45604_() {
        return getMinBlockX();
    }

    /** getMinBlockZ */
    public int m_45605_() {
        return getMinBlockZ();
    }

    /** getMiddleBlockX: the truncated midpoint of the chunk's 16 columns */
    public int m_151390_() {
        return getMinBlockX() + 7;
    }

    /** getMiddleBlockZ */
    public int m_151393_() {
        return getMinBlockZ() + 7;
    }

    public int getMinBlockX() {
        return x << 4;
    }

    public int getMinBlockZ() {
        return z << 4;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos p && p.x == x && p.z == z;
    }

    @Override
    public int hashCode() {
        // Hashes the packed long; Minecraft mixes x and z its own way, so hash-ordered sets of
        // positions may iterate differently.
        return Long.hashCode(m_45588_());
    }

    @Override
    public String toString() {
        return "[" + x + ", " + z + "]";
    }

}
