// Stand-in for Minecraft's StructureType (net.minecraft.world.level.levelgen.structure): the registered kind of a structure, with its codec.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

public interface StructureType<S extends Structure> {

    Codec<S> codec();

}
