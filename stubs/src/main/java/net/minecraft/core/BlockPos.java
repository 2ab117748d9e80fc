// Stand-in for Minecraft's BlockPos (net.minecraft.core): integer block position.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.List;

public class BlockPos extends Vec3i {

    /** ZERO */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;

    /** CODEC: [x, y, z] */
    public static final Codec<BlockPos> f_121852_ = Codec.INT.listOf().xmap(
            l -> new BlockPos(l.get(0), l.get(1), l.get(2)),
            p -> List.of(p.m_123341_(), p.m_123342_(), p.m_123343_()));

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public BlockPos(Vec3i v) {
        this(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** betweenClosed: every position in the box with these corners, corners included */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // Fills a list of new positions with z changing fastest and x slowest, unlike Minecraft,
        // which lazily yields one reused mutable position with x fastest and z slowest.
        java.util.List<BlockPos> ans = new java.util.ArrayList<>();
        for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++)
            for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
                for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++)
                    ans.add(new BlockPos(x, y, z));
        return ans;
    }

    /** asLong: x and z in 26 bits each, y in 12 */
    public long asLong() {
        return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | ((long) m_123342_() & 0xFFFL);
    }

    /** of(long): the position asLong packed */
    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    /** containing(Position) */
    public static BlockPos m_274446_(Position p) {
        return containing(p.m_7096_(), p.m_7098_(), p.m_7094_());
    }

    public static BlockPos containing(Position p) {
        return m_274446_(p);
    }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** offset(int, int, int) */
    @Override
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return m_7918_(dx, dy, dz);
    }

    /** offset(Vec3i) */
    public BlockPos m_121955_(Vec3i v) {
        return m_7918_(v.m_123341_(), v.m_123342_(), v.m_123343_());
    }

    /** getCenter: the middle of the block */
    public net.minecraft.world.phys.Vec3 m_252807_() {
        return net.minecraft.world.phys.Vec3.m_82512_(this);
    }

    /** above() */
    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    /** above(int) */
    public BlockPos m_6630_(int n) {
        return m_7918_(0, n, 0);
    }

    /** below() */
    public BlockPos m_7495_() {
        return m_6625_(1);
    }

    /** below(int) */
    public BlockPos m_6625_(int n) {
        return m_7918_(0, -n, 0);
    }

    public BlockPos above() {
        return m_7494_();
    }

    public BlockPos above(int n) {
        return m_6630_(n);
    }

    public BlockPos below() {
        return m_7495_();
    }

    public BlockPos below(int n) {
        return m_6625_(n);
    }

    /** relative(Direction) */
    public BlockPos m_121945_(Direction d) {
        return relative(d, 1);
    }

    public BlockPos relative(Direction d, int n) {
        return m_7918_(d.m_122429_() * n, d.getStepY() * n, d.m_122431_() * n);
    }

    public BlockPos relative(Direction d) {
        return m_121945_(d);
    }

    /** immutable */
    public BlockPos m_7949_() {
        return this;
    }

    /** atY */
    public BlockPos m_175288_(int y) {
        return new BlockPos(m_123341_(), y, m_123343_());
    }

    public MutableBlockPos mutable() {
        return new MutableBlockPos(m_123341_(), m_123342_(), m_123343_());
    }

    public static class MutableBlockPos extends BlockPos {

        public MutableBlockPos() {
            this(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz) {
            return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
        }

        /** set(int, int, int) */
        public MutableBlockPos m_122178_(int x, int y, int z) {
            setX(x);
            setY(y);
            setZ(z);
            return this;
        }

        public MutableBlockPos move(Direction d) {
            return m_122178_(m_123341_() + d.m_122429_(), m_123342_() + d.getStepY(), m_123343_() + d.m_122431_());
        }

        /** setWithOffset(Vec3i, int, int, int) */
        public MutableBlockPos m_122154_(Vec3i v, int dx, int dy, int dz) {
            return m_122178_(v.m_123341_() + dx, v.m_123342_() + dy, v.m_123343_() + dz);
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(this);
        }

        /** setY */
        public MutableBlockPos m_142448_(int y) {
            setY(y);
            return this;
        }

    }

}
