// Stand-in for Minecraft's StructureProcessor (net.minecraft.world.level.levelgen.structure.templatesystem): changes or drops template blocks as a template is placed.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.LevelReader;

public abstract class StructureProcessor {

    /** Dispatched on the registered processor type. */
    public static final Codec<StructureProcessor> CODEC = BuiltInRegistries.STRUCTURE_PROCESSOR.m_194605_()
            .dispatch("processor_type", StructureProcessor::m_6953_, StructureProcessorType::codec);

    /** processBlock: the block to place (current), or null to leave the world block */
    @Nullable
    public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pos,
                                                        StructureTemplate.StructureBlockInfo original,
                                                        StructureTemplate.StructureBlockInfo current,
                                                        StructurePlaceSettings settings) {
        return current;
    }

    /** getType */
    protected abstract StructureProcessorType<?> m_6953_();

}
