/*
 * Replaces template blocks using a map from one block to another. Each block of the template is
 * looked up by its current block. A block found in the map gets a new state, built from the mapped
 * block and the old state. A block not in the map passes through unchanged. The codec reads the
 * map from a "replacements" field that maps block ids to block ids.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.template;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/** Swaps template blocks by a block-to-block map, keeping the block state properties. */
public class TemplateReplaceProcessor extends StructureProcessor {

	public static final Codec<TemplateReplaceProcessor> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.unboundedMap(BuiltInRegistries.f_256975_.m_194605_(),
					BuiltInRegistries.f_256975_.m_194605_()).fieldOf("replacements")
					.forGetter(e -> e.replacements)
	).apply(i, TemplateReplaceProcessor::new));

	private final Map<Block, Block> replacements;

	public TemplateReplaceProcessor(Map<Block, Block> replacements) {
		this.replacements = replacements;
	}

	public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pos,
														StructureTemplate.StructureBlockInfo original, StructureTemplate.StructureBlockInfo current,
														StructurePlaceSettings settings) {
		// The lookup uses current, which already holds any earlier processor's changes, rather
		// than original.
		var replacement = replacements.get(current.f_74676_().m_60734_());
		// A block missing from the map returns the same info instance.
		if (replacement == null) return current;
		// The first and third parts of current are copied over as they are. Only the state
		// changes.
		return new StructureTemplate.StructureBlockInfo(current.f_74675_(),
				replacement.m_152465_(current.f_74676_()), current.f_74677_());
	}

	protected StructureProcessorType<?> m_6953_() {
		return GLWorldGen.TEMPLATE_REPLACE.get();
	}

}
