// Stand-in for Minecraft's PoolElementStructurePiece (net.minecraft.world.level.levelgen.structure): a jigsaw piece: one pool element at a position and rotation.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.pools.JigsawJunction;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public class PoolElementStructurePiece extends StructurePiece {

    protected final StructurePoolElement element;
    protected BlockPos position;
    private final int groundLevelDelta;
    protected final Rotation rotation;
    private final List<JigsawJunction> junctions = new ArrayList<>();
    private final StructureTemplateManager structureTemplateManager;

    public PoolElementStructurePiece(StructureTemplateManager manager, StructurePoolElement element, BlockPos position,
                                     int groundLevelDelta, Rotation rotation, BoundingBox box) {
        super(box);
        this.structureTemplateManager = manager;
        this.element = element;
        this.position = position;
        this.groundLevelDelta = groundLevelDelta;
        this.rotation = rotation;
    }

    public PoolElementStructurePiece(StructurePieceSerializationContext ctx, CompoundTag tag) {
        // Reads no junctions and decodes the element with plain NBT ops, unlike Minecraft, which
        // restores the saved junction list and decodes through registry-aware ops built from the
        // context's registry access.
        this(ctx.structureTemplateManager(),
                StructurePoolElement.CODEC.parse(NbtOps.f_128958_, tag.m_128469_("pool_element")).getOrThrow(false, e -> {
                }),
                new BlockPos(tag.m_128451_("PosX"), tag.m_128451_("PosY"), tag.m_128451_("PosZ")),
                tag.m_128451_("ground_level_delta"), Rotation.valueOf(tag.m_128461_("rotation")), readBox(tag));
    }

    private static BoundingBox readBox(CompoundTag tag) {
        var b = ((net.minecraft.nbt.IntArrayTag) tag.m_128423_("BB")).m_128648_();
        return new BoundingBox(b[0], b[1], b[2], b[3], b[4], b[5]);
    }

    /** getElement */
    public StructurePoolElement m_209918_() {
        return element;
    }

    /** getPosition */
    public BlockPos m_72646_() {
        return position;
    }

    /** getGroundLevelDelta */
    public int m_72647_() {
        return groundLevelDelta;
    }

    /** getRotation */
    public Rotation m_6830_() {
        return rotation;
    }

    /** getJunctions */
    public List<JigsawJunction> m_72648_() {
        return junctions;
    }

    /** addJunction */
    public void m_209916_(JigsawJunction junction) {
        junctions.add(junction);
    }

    @Override
    public void move(int dx, int dy, int dz) {
        super.move(dx, dy, dz);
        position = position.m_7918_(dx, dy, dz);
    }

    @Override
    public StructurePieceType m_210000_() {
        // Throws here, while Minecraft returns its jigsaw piece type; createTag calls this, so
        // saving this piece fails in this stub.
        throw new UnsupportedOperationException("The stand-in registers no vanilla piece types");
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
        // Writes no junction list, which Minecraft saves alongside these fields.
        tag.m_128405_("PosX", position.m_123341_());
        tag.m_128405_("PosY", position.m_123342_());
        tag.m_128405_("PosZ", position.m_123343_());
        tag.m_128405_("ground_level_delta", groundLevelDelta);
        tag.m_128365_("pool_element", StructurePoolElement.CODEC.encodeStart(NbtOps.f_128958_, element).getOrThrow(false, e -> {
        }));
        tag.m_128359_("rotation", rotation.name());
    }

    /** postProcess: places the element's blocks that fall in the chunk box */
    public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random,
                            BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
        // The structure manager, generator, chunk position and pivot go unused here; Minecraft
        // passes them on to the element.
        element.place(structureTemplateManager, level, position, rotation, chunkBox, random);
    }

}
