/*
 * Settings read by the ravine cave feature. gap is the height step that must be exceeded, and
 * width, height and depth bound the cave's span, ceiling and reach into the wall. floor dresses
 * the floor, roof and border walls, and pool fills the layer under rows deeper than the first.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.ravine;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record RavineCaveConfig(int gap, int width, int height, int depth, BlockState floor, BlockState pool) implements FeatureConfiguration {

	/**
	 * Out-of-range integers fail decoding; pool may be omitted and then defaults to the default
	 * state of Blocks.f_50016_.
	 */
	public static final Codec<RavineCaveConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.intRange(0, 16).fieldOf("gap").forGetter(RavineCaveConfig::gap),
			Codec.intRange(3, 15).fieldOf("width").forGetter(RavineCaveConfig::width),
			Codec.intRange(2, 12).fieldOf("height").forGetter(RavineCaveConfig::height),
			Codec.intRange(2, 12).fieldOf("depth").forGetter(RavineCaveConfig::depth),
			BlockState.f_61039_.fieldOf("floor").forGetter(RavineCaveConfig::floor),
			BlockState.f_61039_.optionalFieldOf("pool", Blocks.f_50016_.m_49966_()).forGetter(RavineCaveConfig::pool)
	).apply(i, RavineCaveConfig::new));

}
