// Stand-in for Minecraft's StructurePieceType (net.minecraft.world.level.levelgen.structure.pieces): the registered kind of a saved structure piece, with how to load it.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

public interface StructurePieceType {

    StructurePiece load(StructurePieceSerializationContext ctx, CompoundTag tag);

}
