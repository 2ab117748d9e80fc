// Stand-in for Minecraft's FeaturePlaceContext (net.minecraft.world.level.levelgen.feature): level, origin, random and config of one placement.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeaturePlaceContext<FC extends FeatureConfiguration> {

    private final WorldGenLevel level;
    @org.jetbrains.annotations.Nullable
    private final net.minecraft.world.level.chunk.ChunkGenerator generator;
    private final RandomSource random;
    private final BlockPos origin;
    private final FC config;

    public FeaturePlaceContext(WorldGenLevel level, RandomSource random, BlockPos origin, FC config) {
        // The game's context has no such constructor and always carries a chunk generator; here
        // chunkGenerator() may give null.
        this(level, null, random, origin, config);
    }

    public FeaturePlaceContext(WorldGenLevel level, @org.jetbrains.annotations.Nullable net.minecraft.world.level.chunk.ChunkGenerator generator,
                               RandomSource random, BlockPos origin, FC config) {
        this.level = level;
        this.generator = generator;
        this.random = random;
        this.origin = origin;
        this.config = config;
    }

    /** level */
    public WorldGenLevel m_159774_() {
        return level;
    }

    @org.jetbrains.annotations.Nullable
    public net.minecraft.world.level.chunk.ChunkGenerator chunkGenerator() {
        return generator;
    }

    /** origin */
    public BlockPos m_159777_() {
        return origin;
    }

    /** config */
    public FC m_159778_() {
        return config;
    }

    /** random */
    public RandomSource m_225041_() {
        return random;
    }

    public WorldGenLevel level() {
        return m_159774_();
    }

    public BlockPos origin() {
        return m_159777_();
    }

    public FC config() {
        return m_159778_();
    }

    public RandomSource random() {
        return m_225041_();
    }

}
