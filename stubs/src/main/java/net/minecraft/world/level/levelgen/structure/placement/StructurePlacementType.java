// Stand-in for Minecraft's StructurePlacementType (net.minecraft.world.level.levelgen.structure.placement): the registered kind of a structure placement, with its codec.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;

public interface StructurePlacementType<SP extends StructurePlacement> {

    Codec<SP> codec();

}
