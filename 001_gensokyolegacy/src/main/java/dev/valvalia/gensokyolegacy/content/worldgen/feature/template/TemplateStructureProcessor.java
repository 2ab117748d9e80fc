/*
 * Decides whether each template block may be placed, based on the block already at its target
 * position. The block is dropped (null) when the existing block is in a given tag. It is kept when
 * TemplateBlendProcessor.isSoft accepts the existing block, or when its shape test passes. It is
 * dropped in every other case.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.template;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class TemplateStructureProcessor extends StructureProcessor {

	/**
	 * The processor has no fields, so the unit codec always decodes to this one shared instance.
	 */
	public static final Codec<TemplateStructureProcessor> CODEC = Codec.unit(new TemplateStructureProcessor());

	@Nullable
	public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pos,
														StructureTemplate.StructureBlockInfo blockInfo, StructureTemplate.StructureBlockInfo rel,
														StructurePlaceSettings settings) {
		// This reads the world at rel's position, which is the placed position, not the
		// template-local one in blockInfo.
		BlockState world = level.m_8055_(rel.f_74675_());
		// This tag check runs first, so a tagged block is rejected even if it would also count as
		// soft.
		if (world.m_204336_(BlockTags.f_144287_)) return null;
		if (TemplateBlendProcessor.isSoft(world)) return rel;
		// Blocks that are neither tagged nor soft are judged by a test on their shape at that
		// position.
		if (world.m_60812_(level, rel.f_74675_()).m_83281_()) {
			return rel;
		}
		return null;
	}

	protected StructureProcessorType<?> m_6953_() {
		return GLWorldGen.TEMPLATE_STRUCTURE_PROCESSOR.get();
	}

}
