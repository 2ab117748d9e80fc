// Stand-in for Minecraft's Mirror (net.minecraft.world.level.block): a flip across the x or z axis.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE,
    /** flips north and south */
    LEFT_RIGHT,
    /** flips east and west */
    FRONT_BACK;

    public Rotation getRotation(Direction direction) {
        return m_54846_(direction);
    }

    /** getRotation(Direction): the turn that mirrors a direction, a half turn when it lies on the flipped axis */
    public Rotation m_54846_(Direction direction) {
        Direction.Axis axis = direction.m_122434_();
        if (this == LEFT_RIGHT && axis == Direction.Axis.Z || this == FRONT_BACK && axis == Direction.Axis.X) {
            return Rotation.CLOCKWISE_180;
        }
        return Rotation.NONE;
    }

}
