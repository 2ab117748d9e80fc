// Stand-in for Minecraft's StructurePiece (net.minecraft.world.level.levelgen.structure): one part of a generated structure, with its box.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {

    protected BoundingBox boundingBox;

    protected StructurePiece(BoundingBox box) {
        this.boundingBox = box;
    }

    /** getBoundingBox */
    public BoundingBox m_73547_() {
        return boundingBox;
    }

    /** getLocatorPosition: the centre of the piece's box */
    public net.minecraft.core.BlockPos m_142171_() {
        return new net.minecraft.core.BlockPos((boundingBox.m_162395_() + boundingBox.m_162399_()) / 2,
                (boundingBox.m_162396_() + boundingBox.m_162400_()) / 2, (boundingBox.m_162398_() + boundingBox.m_162401_()) / 2);
    }

    public void move(int dx, int dy, int dz) {
        boundingBox = boundingBox.m_71045_(dx, dy, dz);
    }

    /** getType */
    public abstract StructurePieceType m_210000_();

    /** addAdditionalSaveData */
    protected abstract void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag);

    /** createTag: the piece's type id, box and own data */
    public CompoundTag createTag(StructurePieceSerializationContext ctx) {
        // Writes only id, BB and the piece's own data; Minecraft also stores the orientation under
        // O and the generation depth under GD.
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", String.valueOf(net.minecraft.core.registries.BuiltInRegistries.STRUCTURE_PIECE.m_7981_(m_210000_())));
        tag.m_128385_("BB", new int[]{boundingBox.m_162395_(), boundingBox.m_162396_(), boundingBox.m_162398_(),
                boundingBox.m_162399_(), boundingBox.m_162400_(), boundingBox.m_162401_()});
        m_183620_(ctx, tag);
        return tag;
    }

}
