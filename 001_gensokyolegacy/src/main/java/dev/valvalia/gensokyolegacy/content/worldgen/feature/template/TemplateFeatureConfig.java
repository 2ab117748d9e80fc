/*
 * Decoded from data by CODEC. templates, ground and tolerance are required. processors default to
 * the shared empty list, each offset defaults to 0, and rotations default to an empty list, which
 * TemplateFeature reads as a random choice among all four.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.template;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;

/**
 * A weighted pick of templates placed with the given processors. Every footprint column must
 * stand on a ground block and lie within tolerance blocks of the origin's height; the template
 * is moved by the offset and turned by one of the rotations (all four when the list is empty).
 */
public record TemplateFeatureConfig(
		SimpleWeightedRandomList<ResourceLocation> templates,
		List<StructureProcessor> processors,
		TagKey<Block> ground,
		int tolerance,
		int offsetX, int offsetY, int offsetZ,
		List<Rotation> rotations
) implements FeatureConfiguration {

	/**
	 * A shared, immutable empty list, so every config without processors holds the same instance.
	 */
	public static final List<StructureProcessor> NO_PROCESSORS = List.of();

	/**
	 * tolerance is limited to 0 through 16. Rotations are given by their enum constant names, such
	 * as CLOCKWISE_90; they are matched exactly on decode and written back the same way.
	 */
	public static final Codec<TemplateFeatureConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
			SimpleWeightedRandomList.wrappedCodec(ResourceLocation.f_135803_).fieldOf("templates").forGetter(TemplateFeatureConfig::templates),
			StructureProcessor.CODEC.listOf().optionalFieldOf("processors", NO_PROCESSORS).forGetter(TemplateFeatureConfig::processors),
			TagKey.hashedCodec(Registries.f_256747_).fieldOf("ground").forGetter(TemplateFeatureConfig::ground),
			Codec.intRange(0, 16).fieldOf("tolerance").forGetter(TemplateFeatureConfig::tolerance),
			Codec.INT.optionalFieldOf("offset_x", 0).forGetter(TemplateFeatureConfig::offsetX),
			Codec.INT.optionalFieldOf("offset_y", 0).forGetter(TemplateFeatureConfig::offsetY),
			Codec.INT.optionalFieldOf("offset_z", 0).forGetter(TemplateFeatureConfig::offsetZ),
			Codec.STRING.xmap(Rotation::valueOf, Rotation::name).listOf().optionalFieldOf("rotations", List.of()).forGetter(TemplateFeatureConfig::rotations)
	).apply(i, TemplateFeatureConfig::new));

}
