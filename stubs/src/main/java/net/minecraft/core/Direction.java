// Stand-in for Minecraft's Direction (net.minecraft.core): the six block faces with axis and step.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, new Vec3i(0, -1, 0)),
    UP(0, -1, "up", AxisDirection.POSITIVE, Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(2, 0, "south", AxisDirection.POSITIVE, Axis.Z, new Vec3i(0, 0, 1)),
    WEST(5, 1, "west", AxisDirection.NEGATIVE, Axis.X, new Vec3i(-1, 0, 0)),
    EAST(4, 3, "east", AxisDirection.POSITIVE, Axis.X, new Vec3i(1, 0, 0));

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};

    private final int oppositeIndex;
    private final int data2d;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final Vec3i normal;

    Direction(int oppositeIndex, int data2d, String name, AxisDirection axisDirection, Axis axis, Vec3i normal) {
        this.oppositeIndex = oppositeIndex;
        this.data2d = data2d;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.normal = normal;
    }

    /** getOpposite */
    public Direction m_122424_() {
        return values()[oppositeIndex];
    }

    public Direction getOpposite() {
        return m_122424_();
    }

    /** get2DDataValue: S=0, W=1, N=2, E=3, -1 for up/down */
    public int m_122416_() {
        return data2d;
    }

    public int get2DDataValue() {
        return m_122416_();
    }

    /** from2DDataValue */
    public static Direction m_122407_(int v) {
        // floorMod wraps negatives, so -1 gives EAST; Minecraft takes the absolute remainder, so
        // -1 gives WEST there, while 0 to 3 agree.
        return BY_2D[Math.floorMod(v, 4)];
    }

    public static Direction from2DDataValue(int v) {
        return m_122407_(v);
    }

    /** fromNormal(int, int, int): null unless a unit step along one axis */
    public static Direction m_122378_(int x, int y, int z) {
        for (Direction d : values()) {
            if (d.normal.m_123341_() == x && d.normal.m_123342_() == y && d.normal.m_123343_() == z) return d;
        }
        return null;
    }

    /** getNearest: the direction whose normal lies closest to (x, y, z) */
    public static Direction m_122366_(double x, double y, double z) {
        Direction best = NORTH;
        // Starting from negative infinity, a zero vector gives DOWN, the first value; Minecraft
        // compares in floats starting just above zero, so a zero vector gives NORTH there.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.normal.m_123341_() + y * d.normal.m_123342_() + z * d.normal.m_123343_();
            if (dot > bestDot) {
                bestDot = dot;
                best = d;
            }
        }
        return best;
    }

    /** toYRot */
    public float m_122435_() {
        return (float) ((data2d & 3) * 90);
    }

    /** getAxis */
    public Axis m_122434_() {
        return axis;
    }

    public Axis getAxis() {
        return m_122434_();
    }

    public AxisDirection getAxisDirection() {
        return axisDirection;
    }

    /** getNormal */
    public Vec3i m_122436_() {
        return normal;
    }

    /** getStepX */
    public int m_122429_() {
        return normal.m_123341_();
    }

    /** getStepZ */
    public int m_122431_() {
        return normal.m_123343_();
    }

    public int getStepX() {
        return m_122429_();
    }

    public int getStepY() {
        return normal.m_123342_();
    }

    public int getStepZ() {
        return m_122431_();
    }

    /** getClockWise (around Y) */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST;
            case EAST -> SOUTH;
            case SOUTH -> WEST;
            case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    /** getCounterClockWise (around Y) */
    public Direction m_122428_() {
        return m_122427_().m_122424_();
    }

    public Direction getClockWise() {
        return m_122427_();
    }

    public Direction getCounterClockWise() {
        return m_122428_();
    }

    /** getName */
    public String m_122433_() {
        return name;
    }

    public String getName() {
        return m_122433_();
    }

    @Override
    public String m_7912_() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public enum Axis implements Predicate<Direction> {
        X("x"),
        Y("y"),
        Z("z");

        private final String name;

        Axis(String name) {
            this.name = name;
        }

        /** isHorizontal */
        public boolean m_122479_() {
            return this != Y;
        }

        public boolean isHorizontal() {
            return m_122479_();
        }

        public boolean isVertical() {
            return this == Y;
        }

        public int choose(int x, int y, int z) {
            return this == X ? x : this == Y ? y : z;
        }

        public double choose(double x, double y, double z) {
            return this == X ? x : this == Y ? y : z;
        }

        public String getName() {
            return name;
        }

        @Override
        public boolean test(Direction d) {
            return d != null && d.m_122434_() == this;
        }

        @Override
        public String toString() {
            return name;
        }

    }

    public enum AxisDirection {
        POSITIVE(1),
        NEGATIVE(-1);

        private final int step;

        AxisDirection(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }

    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);

        private final Direction[] faces;

        Plane(Direction... faces) {
            this.faces = faces;
        }

        public Stream<Direction> stream() {
            return Arrays.stream(faces);
        }

        public Direction getRandomDirection(net.minecraft.util.RandomSource random) {
            return faces[random.m_188503_(faces.length)];
        }

        @Override
        public boolean test(Direction d) {
            return d != null && Arrays.asList(faces).contains(d);
        }

        @Override
        public Iterator<Direction> iterator() {
            return Arrays.asList(faces).iterator();
        }

    }

}
