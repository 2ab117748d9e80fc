// Stand-in for Minecraft's StructureStart (net.minecraft.world.level.levelgen.structure): one generated structure: its kind, start chunk and pieces.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

public class StructureStart {

    private final Structure structure;
    private final ChunkPos chunkPos;
    private final PiecesContainer pieceContainer;

    public StructureStart(Structure structure, ChunkPos chunkPos, int references, PiecesContainer pieceContainer) {
        // Drops references, which Minecraft keeps.
        this.structure = structure;
        this.chunkPos = chunkPos;
        this.pieceContainer = pieceContainer;
    }

    /** INVALID_START: no structure */
    public static final StructureStart f_73561_ = new StructureStart(null, new ChunkPos(0, 0), 0, new PiecesContainer(java.util.List.of()));

    /** getPieces */
    public java.util.List<StructurePiece> m_73602_() {
        return getPieces();
    }

    /** isValid: a start with pieces */
    public boolean m_73603_() {
        return !pieceContainer.isEmpty();
    }

    /** getBoundingBox: the box around every piece */
    public BoundingBox m_73601_() {
        // Not widened for terrain adaptation as in Minecraft.
        return pieceContainer.calculateBoundingBox();
    }

    public Structure getStructure() {
        return structure;
    }

    public ChunkPos getChunkPos() {
        return chunkPos;
    }

    public java.util.List<StructurePiece> getPieces() {
        return pieceContainer.f_192741_();
    }

}
