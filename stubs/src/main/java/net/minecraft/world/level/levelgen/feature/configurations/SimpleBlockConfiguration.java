// Stand-in for Minecraft's SimpleBlockConfiguration (net.minecraft.world.level.levelgen.feature.configurations): the block a simple block feature places.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/** The block to place. */
public record SimpleBlockConfiguration(BlockStateProvider toPlace) implements FeatureConfiguration {

    public static final Codec<SimpleBlockConfiguration> CODEC = BlockStateProvider.CODEC.fieldOf("to_place")
            .xmap(SimpleBlockConfiguration::new, SimpleBlockConfiguration::toPlace).codec();

}
