// Stand-in for Minecraft's BlockGetter (net.minecraft.world.level): read access to blocks, fluids and block entities, and ray clipping.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public interface BlockGetter extends LevelHeightAccessor {

    /** getBlockEntity */
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getFluidState */
    FluidState m_6425_(BlockPos pos);

    @Nullable
    default BlockEntity getBlockEntity(BlockPos pos) {
        return m_7702_(pos);
    }

    default BlockState getBlockState(BlockPos pos) {
        return m_8055_(pos);
    }

    default FluidState getFluidState(BlockPos pos) {
        return m_6425_(pos);
    }

    /** clip: the first block (or fluid, if asked) the segment of the context hits, or a miss at its end */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        Vec3 d = to.m_82546_(from);
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int endX = (int) Math.floor(to.x), endY = (int) Math.floor(to.y), endZ = (int) Math.floor(to.z);
        int stepX = (int) Math.signum(d.x), stepY = (int) Math.signum(d.y), stepZ = (int) Math.signum(d.z);
        double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1 / d.x);
        double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1 / d.y);
        double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1 / d.z);
        double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - from.x : from.x - x);
        double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - from.y : from.y - y);
        double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - from.z : from.z - z);
        // A zero-length segment still tests the start block here; Minecraft returns a miss at once
        // when from equals to.
        while (true) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockHitResult hit = clipIn(context.getBlockShape(m_8055_(pos), this, pos), pos, from, d);
            BlockHitResult fluidHit = context.isFluidCounted(m_6425_(pos))
                    ? clipIn(m_6425_(pos).getShape(this, pos), pos, from, d) : null;
            if (fluidHit != null && (hit == null || from.m_82557_(fluidHit.m_82450_()) < from.m_82557_(hit.m_82450_()))) {
                hit = fluidHit;
            }
            if (hit != null) return hit;
            if (x == endX && y == endY && z == endZ) break;
            if (tMaxX < tMaxY && tMaxX < tMaxZ) {
                if (tMaxX > 1) break;
                x += stepX;
                tMaxX += tDeltaX;
            } else if (tMaxY < tMaxZ) {
                if (tMaxY > 1) break;
                y += stepY;
                tMaxY += tDeltaY;
            } else {
                if (tMaxZ > 1) break;
                z += stepZ;
                tMaxZ += tDeltaZ;
            }
        }
        // This miss face points along the ray; Minecraft's points the other way, the nearest
        // direction of from minus to.
        Direction face = Math.abs(d.x) >= Math.abs(d.y) && Math.abs(d.x) >= Math.abs(d.z) ? (d.x > 0 ? Direction.EAST : Direction.WEST)
                : Math.abs(d.y) >= Math.abs(d.z) ? (d.y > 0 ? Direction.UP : Direction.DOWN) : (d.z > 0 ? Direction.SOUTH : Direction.NORTH);
        return BlockHitResult.miss(to, face, BlockPos.containing(to.x, to.y, to.z));
    }

    default BlockHitResult clip(ClipContext context) {
        return m_45547_(context);
    }

    /** The nearest entry of the segment from + t*d (t in 0..1) into a box of shape placed at pos, or null. */
    @Nullable
    private static BlockHitResult clipIn(VoxelShape shape, BlockPos pos, Vec3 from, Vec3 d) {
        double best = Double.MAX_VALUE;
        Direction bestFace = null;
        for (AABB box : shape.toAabbs()) {
            double[] lo = {box.minX + pos.m_123341_(), box.minY + pos.m_123342_(), box.minZ + pos.m_123343_()};
            double[] hi = {box.maxX + pos.m_123341_(), box.maxY + pos.m_123342_(), box.maxZ + pos.m_123343_()};
            double[] o = {from.x, from.y, from.z};
            double[] v = {d.x, d.y, d.z};
            double tEnter = 0, tExit = 1;
            int enterAxis = -1;
            boolean miss = false;
            for (int a = 0; a < 3 && !miss; a++) {
                if (v[a] == 0) {
                    if (o[a] < lo[a] || o[a] > hi[a]) miss = true;
                    continue;
                }
                double t1 = (lo[a] - o[a]) / v[a];
                double t2 = (hi[a] - o[a]) / v[a];
                if (t1 > t2) {
                    double t = t1;
                    t1 = t2;
                    t2 = t;
                }
                if (t1 > tEnter) {
                    tEnter = t1;
                    enterAxis = a;
                }
                tExit = Math.min(tExit, t2);
                if (tEnter > tExit) miss = true;
            }
            if (miss || tEnter >= best) continue;
            best = tEnter;
            if (enterAxis == 0) bestFace = v[0] > 0 ? Direction.WEST : Direction.EAST;
            else if (enterAxis == 1) bestFace = v[1] > 0 ? Direction.DOWN : Direction.UP;
            else if (enterAxis == 2) bestFace = v[2] > 0 ? Direction.NORTH : Direction.SOUTH;
            else bestFace = Direction.UP;
        }
        if (bestFace == null) return null;
        Vec3 at = from.m_82549_(d.m_82490_(best));
        // A start inside a box gives tEnter 0, face UP and the inside flag false here; Minecraft's
        // shape clip reports that hit as inside, facing against the ray.
        return new BlockHitResult(at, bestFace, pos, false);
    }

}
