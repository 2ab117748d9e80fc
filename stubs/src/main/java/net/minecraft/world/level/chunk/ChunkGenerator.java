// Stand-in for Minecraft's ChunkGenerator (net.minecraft.world.level.chunk): fills chunks of a dimension; the hooks have plain defaults.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public abstract class ChunkGenerator {

    protected final BiomeSource biomeSource;

    public ChunkGenerator(BiomeSource biomeSource) {
        this.biomeSource = biomeSource;
    }

    /** getBiomeSource */
    public BiomeSource m_62218_() {
        return biomeSource;
    }

    /** codec: how this generator is saved */
    protected abstract Codec<? extends ChunkGenerator> m_6909_();

    /** getBaseColumn: the column before features; air here */
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor level, RandomState random) {
        BlockState[] states = new BlockState[level.m_141928_()];
        java.util.Arrays.fill(states, Blocks.AIR.m_49966_());
        return new NoiseColumn(level.m_141937_(), states);
    }

    /** getMobsAt: mobs that may spawn naturally; none here */
    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> biome, StructureManager structures,
                                                                      MobCategory category, BlockPos pos) {
        return WeightedRandomList.m_146332_();
    }

    /** applyBiomeDecoration */
    public void m_213609_(WorldGenLevel level, ChunkAccess chunk, StructureManager structures) {
    }

    /** applyCarvers */
    public void m_213679_(WorldGenRegion region, long seed, RandomState random, BiomeManager biomes,
                          StructureManager structures, ChunkAccess chunk, GenerationStep.Carving step) {
    }

    /** getGenDepth */
    public int m_6331_() {
        return 0;
    }

    /** fillFromNoise: the chunk as given */
    public CompletableFuture<ChunkAccess> m_213974_(Executor executor, Blender blender, RandomState random,
                                                     StructureManager structures, ChunkAccess chunk) {
        return CompletableFuture.completedFuture(chunk);
    }

    /** getSeaLevel */
    public int m_6337_() {
        return 0;
    }

    /** getMinY */
    public int m_142062_() {
        return 0;
    }

    /** getBaseHeight */
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return level.m_141937_();
    }

    /** buildSurface */
    public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk) {
    }

    /** spawnOriginalMobs */
    public void m_6929_(WorldGenRegion region) {
    }

    /** addDebugScreenInfo */
    public void m_213600_(List<String> info, RandomState random, BlockPos pos) {
    }

}
