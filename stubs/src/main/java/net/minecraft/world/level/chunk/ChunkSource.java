// Stand-in for Minecraft's ChunkSource (net.minecraft.world.level.chunk): hands out a level's chunks; every chunk counts as loaded.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class ChunkSource {

    protected final Level level;

    public ChunkSource(Level level) {
        this.level = level;
    }

    /** getChunkNow */
    @Nullable
    public LevelChunk m_7131_(int x, int z) {
        return level.getChunk(x, z);
    }

    public Level getLevel() {
        return level;
    }

}
