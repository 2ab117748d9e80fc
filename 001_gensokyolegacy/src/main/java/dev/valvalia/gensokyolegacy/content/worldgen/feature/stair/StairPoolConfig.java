package dev.valvalia.gensokyolegacy.content.worldgen.feature.stair;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

/**
 * Config for carving a middle-stair pool: the flood walks every connected
 * middle-stair of {@code stair}, replaces it with air, and places
 * {@code fill} underneath. {@code reach} bounds the distance from the start.
 */
public record StairPoolConfig(BlockState stair, BlockState fill, int reach, Heightmap.Types heightmap)
		implements FeatureConfiguration {

	/**
	 * Decoding rejects reach outside 1 to 16, so the squared bound in carve never exceeds 256.
	 */
	public static final Codec<StairPoolConfig> CODEC =
			RecordCodecBuilder.create(i -> i.group(
					BlockState.f_61039_.fieldOf("stair").forGetter(StairPoolConfig::stair),
					BlockState.f_61039_.fieldOf("fill").forGetter(StairPoolConfig::fill),
					Codec.intRange(1, 16).fieldOf("reach").forGetter(StairPoolConfig::reach),
					Heightmap.Types.f_64274_.fieldOf("heightmap").forGetter(StairPoolConfig::heightmap)
			).apply(i, StairPoolConfig::new));

}
