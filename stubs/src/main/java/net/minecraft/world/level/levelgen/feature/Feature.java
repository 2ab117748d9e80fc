// Stand-in for Minecraft's Feature (net.minecraft.world.level.levelgen.feature): a world generation piece placed at one position.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {

    private final Codec<FC> configCodec;

    public Feature(Codec<FC> codec) {
        this.configCodec = codec;
    }

    public Codec<FC> configCodec() {
        return configCodec;
    }

    /** place; a subclass overrides this or {@link #place}, each delegates to the other */
    public boolean m_142674_(FeaturePlaceContext<FC> ctx) {
        return place(ctx);
    }

    public boolean place(FeaturePlaceContext<FC> ctx) {
        return m_142674_(ctx);
    }

    /** setBlock */
    protected void m_5974_(LevelAccessor level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state, 3);
    }

    /** markAboveForPostProcessing: the stand-in level has no chunk post-processing pass, so nothing is queued */
    protected void m_159739_(WorldGenLevel level, BlockPos pos) {
    }

}
