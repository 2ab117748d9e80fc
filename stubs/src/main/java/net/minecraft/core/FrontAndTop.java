// Stand-in for Minecraft's FrontAndTop (net.minecraft.core): the twelve front/top direction pairs of a jigsaw block.
package net.minecraft.core;

import javax.annotation.Nullable;

import net.minecraft.util.StringRepresentable;

public enum FrontAndTop implements StringRepresentable {
    DOWN_EAST(Direction.DOWN, Direction.EAST),
    DOWN_NORTH(Direction.DOWN, Direction.NORTH),
    DOWN_SOUTH(Direction.DOWN, Direction.SOUTH),
    DOWN_WEST(Direction.DOWN, Direction.WEST),
    UP_EAST(Direction.UP, Direction.EAST),
    UP_NORTH(Direction.UP, Direction.NORTH),
    UP_SOUTH(Direction.UP, Direction.SOUTH),
    UP_WEST(Direction.UP, Direction.WEST),
    WEST_UP(Direction.WEST, Direction.UP),
    EAST_UP(Direction.EAST, Direction.UP),
    NORTH_UP(Direction.NORTH, Direction.UP),
    SOUTH_UP(Direction.SOUTH, Direction.UP);

    private final Direction front;
    private final Direction top;

    FrontAndTop(Direction front, Direction top) {
        this.front = front;
        this.top = top;
    }

    /** fromFrontAndTop: null for a pair that is not one of the twelve */
    @Nullable
    public static FrontAndTop m_122622_(Direction front, Direction top) {
        for (FrontAndTop v : values()) {
            if (v.front == front && v.top == top) return v;
        }
        return null;
    }

    public Direction front() {
        return front;
    }

    public Direction top() {
        return top;
    }

    @Override
    public String m_7912_() {
        return name().toLowerCase(java.util.Locale.ROOT);
    }

}
