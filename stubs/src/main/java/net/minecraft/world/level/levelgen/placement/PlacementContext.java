// Stand-in for Minecraft's PlacementContext (net.minecraft.world.level.levelgen.placement): the level and generator a placed feature is placed with.
package net.minecraft.world.level.levelgen.placement;

import java.util.Optional;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

public class PlacementContext {

    private final WorldGenLevel level;
    private final ChunkGenerator generator;
    private final Optional<PlacedFeature> topFeature;

    public PlacementContext(WorldGenLevel level, ChunkGenerator generator, Optional<PlacedFeature> topFeature) {
        this.level = level;
        this.generator = generator;
        this.topFeature = topFeature;
    }

    /** getLevel */
    public WorldGenLevel m_191831_() {
        return level;
    }

    public ChunkGenerator generator() {
        return generator;
    }

    public Optional<PlacedFeature> topFeature() {
        return topFeature;
    }

    /** getHeight: the level's heightmap at the column */
    public int m_191824_(Heightmap.Types type, int x, int z) {
        return level.m_6924_(type, x, z);
    }

}
