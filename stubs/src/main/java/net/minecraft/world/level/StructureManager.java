// Stand-in for Minecraft's StructureManager (net.minecraft.world.level): structure lookups for one level, read from the structure starts and references its chunks keep.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * Finds the structure references in pos's chunk, then loads each referenced start's chunk and
 * returns the first valid start whose box holds pos, or the invalid start if none does.
 */
public class StructureManager {

    private final LevelAccessor level;

    public StructureManager(LevelAccessor level) {
        this.level = level;
    }

    public LevelAccessor getLevel() {
        return level;
    }

    /** getAllStructuresAt: per structure, the start chunks of the starts whose references reach pos's chunk */
    public java.util.Map<Structure, LongSet> m_220522_(BlockPos pos) {
        return level.m_46819_(pos.m_123341_() >> 4, pos.m_123343_() >> 4, ChunkStatus.f_62316_).m_62769_();
    }

    /** getStructureAt: the referenced start of the structure whose box holds pos, or the invalid start */
    public StructureStart m_220524_(BlockPos pos, Structure structure) {
        LongSet starts = m_220522_(pos).get(structure);
        if (starts != null) {
            for (long packed : starts) {
                StructureStart start = level.m_46819_(ChunkPos.m_45592_(packed), ChunkPos.m_45602_(packed), ChunkStatus.f_62316_).m_213652_(structure);
                if (start != null && start.m_73603_() && start.m_73601_().m_71051_(pos)) return start;
            }
        }
        return StructureStart.f_73561_;
    }

}
