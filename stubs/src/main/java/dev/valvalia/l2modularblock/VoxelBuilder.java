// Stand-in for l2modularblock's VoxelBuilder (dev.valvalia.l2modularblock): a box in pixels (0 to 16), drawn for a block facing north.
package dev.valvalia.l2modularblock;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.VoxelShape;

public class VoxelBuilder {

    private final double x0, y0, z0, x1, y1, z1;

    public VoxelBuilder(double x0, double y0, double z0, double x1, double y1, double z1) {
        this.x0 = x0;
        this.y0 = y0;
        this.z0 = z0;
        this.x1 = x1;
        this.y1 = y1;
        this.z1 = z1;
    }

    /** The box turned about the block's vertical centre line from facing north to facing dir. */
    public VoxelShape rotateFromNorth(Direction dir) {
        return switch (dir) {
            case EAST -> Block.m_49796_(16 - z1, y0, x0, 16 - z0, y1, x1);
            case SOUTH -> Block.m_49796_(16 - x1, y0, 16 - z1, 16 - x0, y1, 16 - z0);
            case WEST -> Block.m_49796_(z0, y0, 16 - x1, z1, y1, 16 - x0);
            default -> Block.m_49796_(x0, y0, z0, x1, y1, z1);
        };
    }

}
