// Stand-in for Minecraft's StructureProcessorType (net.minecraft.world.level.levelgen.structure.templatesystem): the registered kind of a structure processor, with its codec.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

public interface StructureProcessorType<P extends StructureProcessor> {

    Codec<P> codec();

}
