/*
 * Places a weighted-random template as a feature and stops at the first step that fails. The id is
 * drawn from the config and resolved through the level's template manager. It is then given a
 * rotation and an offset origin, and passed through fits before anything is written. Only then are
 * the config processors and the subclass processor attached and the template placed. Any failed
 * step returns false, so the feature counts as not placed.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.template;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Places one template, picked by weight from the config, with the config's processors followed
 * by the one the subclass adds.
 */
public abstract class TemplateFeature extends Feature<TemplateFeatureConfig> {

	protected TemplateFeature(Codec<TemplateFeatureConfig> codec) {
		super(codec);
	}

	/** The processor run after the config's own. */
	protected abstract StructureProcessor createProcessor(TemplateFeatureConfig config);

	@Override
	public boolean m_142674_(FeaturePlaceContext<TemplateFeatureConfig> ctx) {
		var config = ctx.m_159778_();
		var random = ctx.m_225041_();
		WorldGenLevel level = ctx.m_159774_();
		var id = config.templates().getRandomValue(random);
		// The id is empty only when the weighted list has no entries.
		if (id.isEmpty()) return false;
		// A template no loaded data pack holds places nothing.
		var template = level.m_6018_().m_215082_().get(id.get());
		if (template.isEmpty()) return false;
		// Each list entry is equally likely, so repeated entries weigh more: [NONE, NONE,
		// CLOCKWISE_90] picks NONE two times in three.
		Rotation rotation = config.rotations().isEmpty() ? Rotation.getRandom(random)
				: config.rotations().get(random.m_188503_(config.rotations().size()));
		// The offset moves the template's corner, and fits tests from the same moved corner.
		BlockPos origin = ctx.m_159777_().m_7918_(config.offsetX(), config.offsetY(), config.offsetZ());
		if (!fits(level, config, template.get(), rotation, origin)) return false;
		var settings = new StructurePlaceSettings().setRotation(rotation);
		config.processors().forEach(settings::addProcessor);
		settings.addProcessor(createProcessor(config));
		// Rotation turns around the template's corner, so the footprint keeps to one side of it.
		return template.get().placeInWorld(level, origin, BlockPos.f_121853_, settings, random, 2);
	}

	/** Every footprint column stands on ground and is within tolerance of the origin height. */
	private static boolean fits(WorldGenLevel level, TemplateFeatureConfig config, StructureTemplate template,
								Rotation rotation, BlockPos origin) {
		// Only the bottom layer (y 0) of the footprint is tested. It is rotated about the same
		// pivot as placement, so the tested columns are the placed ones. Example: tolerance 2 and
		// origin y 64 accept heights 62 to 66, and the block at height minus one must be in the
		// ground tag. The test returns on the first failing column.
		var size = template.getSize();
		for (int x = 0; x < size.m_123341_(); x++) {
			for (int z = 0; z < size.m_123343_(); z++) {
				var at = StructureTemplate.m_74593_(new BlockPos(x, 0, z), net.minecraft.world.level.block.Mirror.NONE,
						rotation, BlockPos.f_121853_).m_121955_(origin);
				int h = level.m_6924_(Heightmap.Types.WORLD_SURFACE_WG, at.m_123341_(), at.m_123343_());
				if (Math.abs(h - origin.m_123342_()) > config.tolerance()) return false;
				if (!level.m_8055_(new BlockPos(at.m_123341_(), h - 1, at.m_123343_())).m_204336_(config.ground())) return false;
			}
		}
		return true;
	}

}
