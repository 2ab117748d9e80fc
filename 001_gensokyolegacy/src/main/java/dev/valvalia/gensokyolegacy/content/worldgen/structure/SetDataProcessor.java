/*
 * Structure processor that replaces the block entity data of each placed template block whose
 * block is in the configured map with what the mapped RuleBlockEntityModifier produces, and
 * returns every other block unchanged.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.rule.blockentity.RuleBlockEntityModifier;

/**
 * Sets block entity data
 */
public class SetDataProcessor extends StructureProcessor {
	public static final Codec<SetDataProcessor> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.unboundedMap(BuiltInRegistries.f_256975_.m_194605_(), RuleBlockEntityModifier.f_276484_)
					.fieldOf("map").forGetter(e -> e.map)
	).apply(i, SetDataProcessor::new));

	private final Map<Block, RuleBlockEntityModifier> map;

	public SetDataProcessor(Map<Block, RuleBlockEntityModifier> map) {
		this.map = map;
	}

	@Nullable
	@Override
	public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos offset, BlockPos pos, StructureTemplate.StructureBlockInfo direct, StructureTemplate.StructureBlockInfo rel, StructurePlaceSettings sets) {
		// Seeded from the block's position, so a given position always receives the same random
		// sequence whichever placement it is part of.
		RandomSource rand = RandomSource.m_216335_(Mth.m_14057_(rel.f_74675_()));
		// The lookup uses the state's block, so every state of one block shares a rule; blocks
		// absent from the map fall through unchanged.
		var rule = map.get(rel.f_74676_().m_60734_());
		if (rule != null) {
			// Keeps the position and state and hands the existing tag to the modifier, which
			// returns the tag to store.
			return new StructureTemplate.StructureBlockInfo(rel.f_74675_(), rel.f_74676_(), rule.m_276854_(rand, rel.f_74677_()));
		}
		return rel;
	}

	@Override
	protected StructureProcessorType<?> m_6953_() {
		return GLWorldGen.SET_DATA.get();
	}
}
