// Stand-in for Minecraft's StructureTemplate (net.minecraft.world.level.levelgen.structure.templatesystem): a saved block layout; here only its position transform.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

public class StructureTemplate {

    private final net.minecraft.core.Vec3i size;
    private final java.util.List<StructureBlockInfo> blocks;

    /** A layout of size blocks; block positions are relative to its corner. */
    public StructureTemplate(net.minecraft.core.Vec3i size, java.util.List<StructureBlockInfo> blocks) {
        this.size = size;
        this.blocks = java.util.List.copyOf(blocks);
    }

    public StructureTemplate() {
        this(net.minecraft.core.Vec3i.f_123288_, java.util.List.of());
    }

    public net.minecraft.core.Vec3i getSize() {
        return size;
    }

    /** The size seen from above after the rotation: x and z swap on a quarter turn. */
    public net.minecraft.core.Vec3i getSize(net.minecraft.world.level.block.Rotation rotation) {
        return switch (rotation) {
            case CLOCKWISE_90, COUNTERCLOCKWISE_90 -> new net.minecraft.core.Vec3i(size.m_123343_(), size.m_123342_(), size.m_123341_());
            default -> size;
        };
    }

    /**
     * placeInWorld: each block is turned around pivot, moved to pos, passed through the settings'
     * processors in order (a null drops it), then set with its state rotated. True if any block was
     * placed.
     */
    public boolean placeInWorld(net.minecraft.world.level.ServerLevelAccessor level, BlockPos pos, BlockPos pivot,
                                StructurePlaceSettings settings, net.minecraft.util.RandomSource random, int flags) {
        boolean any = false;
        for (StructureBlockInfo info : blocks) {
            BlockPos at = m_74593_(info.f_74675_(), settings.getMirror(), settings.getRotation(), pivot).m_121955_(pos);
            StructureBlockInfo original = new StructureBlockInfo(at, info.f_74676_(), info.f_74677_());
            StructureBlockInfo current = original;
            for (StructureProcessor p : settings.getProcessors()) {
                current = p.m_7382_(level, pos, pivot, original, current, settings);
                if (current == null) break;
            }
            if (current == null) continue;
            // Only the state is set here. The block entity data in f_74677_ is never written, and
            // this stub keeps no entities. The game's placeInWorld also loads that data into the
            // placed block entity and spawns the template's entities.
            level.m_7731_(current.f_74675_(), current.f_74676_().m_60717_(settings.getRotation()), flags);
            any = true;
        }
        return any;
    }

    /**
     * transform: mirrors the position (LEFT_RIGHT flips z, FRONT_BACK flips x), then turns it around the pivot
     * seen from above (clockwise takes north to east).
     */
    public static BlockPos m_74593_(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        if (mirror == Mirror.LEFT_RIGHT) {
            z = -z;
        } else if (mirror == Mirror.FRONT_BACK) {
            x = -x;
        }
        int px = pivot.m_123341_();
        int pz = pivot.m_123343_();
        return switch (rotation) {
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            default -> new BlockPos(x, y, z);
        };
    }

    /** f_74675_ is the position (pos), f_74676_ the state (state), f_74677_ the block entity data (nbt) */
    public record StructureBlockInfo(BlockPos f_74675_, net.minecraft.world.level.block.state.BlockState f_74676_,
                                     @org.jetbrains.annotations.Nullable net.minecraft.nbt.CompoundTag f_74677_) {
    }

}
