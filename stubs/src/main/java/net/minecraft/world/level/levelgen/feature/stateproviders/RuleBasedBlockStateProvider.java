// Stand-in for Minecraft's RuleBasedBlockStateProvider (net.minecraft.world.level.levelgen.feature.stateproviders): a state chosen by rules, with a fallback; the stand-in knows the fallback only.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.Block;

public record RuleBasedBlockStateProvider(BlockStateProvider fallback) {

    /**
     * Reads only the fallback; the game's codec also carries a list of rules, which this stub
     * drops.
     */
    public static final Codec<RuleBasedBlockStateProvider> CODEC = BlockStateProvider.CODEC.fieldOf("fallback")
            .xmap(RuleBasedBlockStateProvider::new, RuleBasedBlockStateProvider::fallback).codec();

    /** simple(Block) */
    public static RuleBasedBlockStateProvider m_225936_(Block block) {
        return new RuleBasedBlockStateProvider(BlockStateProvider.m_191382_(block));
    }

}
