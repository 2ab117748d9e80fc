/*
 * Holds the two block states the dripleaf scatter feature needs: the block expected directly under
 * the placement origin (stone) and the state written in its place (ground).
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.dripleaf;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record DripleafScatterConfig(BlockState stone, BlockState ground) implements FeatureConfiguration {

	/**
	 * Both fields are required, so data that omits either stone or ground fails to decode.
	 */
	public static final Codec<DripleafScatterConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
			BlockState.CODEC.fieldOf("stone").forGetter(DripleafScatterConfig::stone),
			BlockState.CODEC.fieldOf("ground").forGetter(DripleafScatterConfig::ground)
	).apply(i, DripleafScatterConfig::new));

}
