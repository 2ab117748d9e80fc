// Stand-in for Minecraft's Shapes (net.minecraft.world.phys.shapes): makes and joins VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {

    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape block() {
        return BLOCK;
    }

    /** A box in block units (0..1); a box with no volume gives the empty shape. */
    public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) {
        // Min above max gives the empty shape here, where Minecraft's Shapes.box throws.
        return create(new AABB(x0, y0, z0, x1, y1, z1));
    }

    public static VoxelShape create(AABB box) {
        if (box.maxX - box.minX <= 0 || box.maxY - box.minY <= 0 || box.maxZ - box.minZ <= 0) return EMPTY;
        return new VoxelShape(List.of(box));
    }

    /** or: the union of two shapes */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        // Only joins the two box lists, so overlaps stay, where Minecraft merges the shapes'
        // voxels.
        List<AABB> boxes = new ArrayList<>(a.toAabbs());
        boxes.addAll(b.toAabbs());
        return new VoxelShape(boxes);
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        VoxelShape ans = first;
        for (VoxelShape s : others) ans = m_83110_(ans, s);
        return ans;
    }

}
