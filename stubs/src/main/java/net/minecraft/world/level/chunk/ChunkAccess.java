// Stand-in for Minecraft's ChunkAccess (net.minecraft.world.level.chunk): the blocks and block entities of one chunk column, kept in maps.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.Nullable;

public abstract class ChunkAccess implements BlockGetter {

    protected final ChunkPos chunkPos;
    protected final LevelHeightAccessor heightAccessor;
    /** Blocks that are not air; every other position is air. */
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected ChunkAccess(ChunkPos pos, LevelHeightAccessor heightAccessor) {
        this.chunkPos = pos;
        this.heightAccessor = heightAccessor;
    }

    /** getPos */
    public ChunkPos m_7697_() {
        return chunkPos;
    }

    public ChunkPos getPos() {
        return m_7697_();
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.m_49966_() : state;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).getFluidState();
    }

    @Nullable
    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Puts state at pos and returns what was there. */
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        // Any position is stored as given, even outside this chunk or its height, and an unchanged
        // state returns the old state; Minecraft's LevelChunk indexes sections by local
        // coordinates and returns null when the state is unchanged.
        BlockPos key = pos.m_7949_();
        BlockState old = state.is(Blocks.AIR) ? blocks.remove(key) : blocks.put(key, state);
        return old == null ? Blocks.AIR.m_49966_() : old;
    }

    /**
     * Kept whatever block stands there, while Minecraft's LevelChunk keeps it only when that block
     * has a block entity and marks a replaced one removed.
     */
    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    @Nullable
    public BlockEntity removeBlockEntity(BlockPos pos) {
        return blockEntities.remove(pos);
    }

    /** The positions in this chunk that hold something other than plain air. */
    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    /** Structure starts that begin in this chunk. */
    protected final Map<net.minecraft.world.level.levelgen.structure.Structure, net.minecraft.world.level.levelgen.structure.StructureStart> structureStarts = new java.util.LinkedHashMap<>();
    /** Per structure, the packed positions of the chunks holding starts that reach into this chunk. */
    protected final Map<net.minecraft.world.level.levelgen.structure.Structure, it.unimi.dsi.fastutil.longs.LongSet> structureReferences = new java.util.LinkedHashMap<>();

    /** getStartForStructure */
    @Nullable
    public net.minecraft.world.level.levelgen.structure.StructureStart m_213652_(net.minecraft.world.level.levelgen.structure.Structure structure) {
        return structureStarts.get(structure);
    }

    public void setStartForStructure(net.minecraft.world.level.levelgen.structure.Structure structure, net.minecraft.world.level.levelgen.structure.StructureStart start) {
        structureStarts.put(structure, start);
    }

    /** getAllReferences */
    public Map<net.minecraft.world.level.levelgen.structure.Structure, it.unimi.dsi.fastutil.longs.LongSet> m_62769_() {
        return structureReferences;
    }

    public void addReferenceForStructure(net.minecraft.world.level.levelgen.structure.Structure structure, long startChunk) {
        structureReferences.computeIfAbsent(structure, s -> new it.unimi.dsi.fastutil.longs.LongOpenHashSet()).add(startChunk);
    }

    @Override
    public int m_141928_() {
        return heightAccessor.m_141928_();
    }

    @Override
    public int m_141937_() {
        return heightAccessor.m_141937_();
    }


    /**
     * Only m_8092_ changes this here; Minecraft also marks the chunk unsaved when blocks,
     * structure starts or references change.
     */
    private boolean unsaved;

    /** setUnsaved */
    public void m_8092_(boolean unsaved) {
        this.unsaved = unsaved;
    }

    /** isUnsaved */
    public boolean m_6344_() {
        return unsaved;
    }
}
