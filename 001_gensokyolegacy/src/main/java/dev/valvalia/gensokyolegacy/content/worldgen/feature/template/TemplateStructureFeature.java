/*
 * A template feature that gives each placement a new TemplateStructureProcessor and does not read
 * the config.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.template;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;

public class TemplateStructureFeature extends TemplateFeature {

	public TemplateStructureFeature(Codec<TemplateFeatureConfig> codec) {
		super(codec);
	}

	@Override
	protected StructureProcessor createProcessor(TemplateFeatureConfig config) {
		return new TemplateStructureProcessor();
	}

}
