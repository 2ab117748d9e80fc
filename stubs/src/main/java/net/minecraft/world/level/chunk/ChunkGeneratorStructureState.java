// Stand-in for Minecraft's ChunkGeneratorStructureState (net.minecraft.world.level.chunk): the seed and structure sets structure placement works with.
package net.minecraft.world.level.chunk;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

public class ChunkGeneratorStructureState {

    private final long levelSeed;
    private final Iterable<StructureSet> sets;

    public ChunkGeneratorStructureState(long levelSeed) {
        this(levelSeed, java.util.List.of());
    }

    public ChunkGeneratorStructureState(long levelSeed, Iterable<StructureSet> sets) {
        this.levelSeed = levelSeed;
        this.sets = sets;
    }

    /** getPlacementsForStructure: the placements of the sets that hold the structure */
    public List<StructurePlacement> m_255260_(Holder<Structure> structure) {
        List<StructurePlacement> ans = new ArrayList<>();
        for (StructureSet set : sets)
            for (StructureSet.StructureSelectionEntry entry : set.f_210003_())
                if (entry.f_210026_().m_203334_() == structure.m_203334_()) {
                    ans.add(set.f_210004_());
                    break;
                }
        return ans;
    }

    /** getLevelSeed */
    public long m_254887_() {
        return levelSeed;
    }

}
