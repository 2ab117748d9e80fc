// Stand-in for Minecraft's StructureBlockEntity (net.minecraft.world.level.block.entity): a structure block's name, box and transform; saving snapshots the box's blocks.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.StructureMode;

import org.jetbrains.annotations.Nullable;

public class StructureBlockEntity extends BlockEntity {

    @Nullable
    private ResourceLocation structureName;
    private StructureMode mode = StructureMode.DATA;
    private BlockPos structurePos = new BlockPos(0, 1, 0);
    private Vec3i structureSize = new Vec3i(0, 0, 0);
    private Mirror mirror = Mirror.NONE;
    private Rotation rotation = Rotation.NONE;
    private Map<BlockPos, BlockState> saved = Map.of();

    public StructureBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.STRUCTURE_BLOCK, pos, state);
    }

    /** getMode */
    public StructureMode m_59908_() {
        return mode;
    }

    public void setMode(StructureMode mode) {
        this.mode = mode;
    }

    /** hasStructureName */
    public boolean m_59901_() {
        return structureName != null;
    }

    /** getStructureName: the name as text, "" when there is none */
    public String m_59895_() {
        return structureName == null ? "" : structureName.toString();
    }

    public void setStructureName(@Nullable ResourceLocation name) {
        this.structureName = name;
    }

    /** getStructurePos: the box corner, relative to this block */
    public BlockPos m_59902_() {
        return structurePos;
    }

    public void setStructurePos(BlockPos pos) {
        this.structurePos = pos;
    }

    /** getStructureSize */
    public Vec3i m_155805_() {
        return structureSize;
    }

    public void setStructureSize(Vec3i size) {
        this.structureSize = size;
    }

    /** getMirror */
    public Mirror m_59905_() {
        return mirror;
    }

    public void setMirror(Mirror mirror) {
        this.mirror = mirror;
    }

    /** getRotation */
    public Rotation m_59906_() {
        return rotation;
    }

    public void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    /**
     * saveStructure: in SAVE mode with a name and a level, records the blocks of the box (relative to its corner)
     * as this block's saved structure; false when it cannot save.
     */
    public boolean m_59830_() {
        // The box's blocks, structure voids included, go only into this entity's map, with no
        // entities and no file; Minecraft's saveStructure fills a StructureTemplate that skips
        // structure voids and writes it through the server's template manager.
        if (mode != StructureMode.SAVE || structureName == null || f_58857_ == null) return false;
        BlockPos origin = worldPosition.m_121955_(structurePos);
        Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
        for (int x = 0; x < structureSize.m_123341_(); x++) {
            for (int y = 0; y < structureSize.m_123342_(); y++) {
                for (int z = 0; z < structureSize.m_123343_(); z++) {
                    blocks.put(new BlockPos(x, y, z), f_58857_.m_8055_(origin.m_7918_(x, y, z)));
                }
            }
        }
        saved = Map.copyOf(blocks);
        return true;
    }

    /** The blocks recorded by the last successful save, by position relative to the box corner. */
    public Map<BlockPos, BlockState> getSavedBlocks() {
        // Not in Minecraft's class; it reads the map that the save above fills.
        return saved;
    }

}
