// Stand-in for Minecraft's Rotation (net.minecraft.world.level.block): a quarter-turn count around the vertical axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    /** rotate(Direction): up and down stay */
    public Direction m_55954_(Direction direction) {
        if (direction.m_122434_() == Direction.Axis.Y) return direction;
        return switch (this) {
            case NONE -> direction;
            case CLOCKWISE_90 -> direction.m_122427_();
            case CLOCKWISE_180 -> direction.m_122424_();
            case COUNTERCLOCKWISE_90 -> direction.m_122428_();
        };
    }

    public Direction rotate(Direction direction) {
        return m_55954_(direction);
    }

    /** getRandom */
    public static Rotation getRandom(net.minecraft.util.RandomSource random) {
        return values()[random.m_188503_(values().length)];
    }

    /** getShuffled: every rotation once, in a random order */
    public static java.util.List<Rotation> m_221992_(net.minecraft.util.RandomSource random) {
        java.util.List<Rotation> ans = new java.util.ArrayList<>(java.util.List.of(values()));
        for (int i = ans.size() - 1; i > 0; i--) java.util.Collections.swap(ans, i, random.m_188503_(i + 1));
        return ans;
    }

}
