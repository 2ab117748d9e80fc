// Stand-in for Minecraft's RandomSpreadStructurePlacement (net.minecraft.world.level.levelgen.structure.placement): one start per spacing cell, at a seeded offset.
package net.minecraft.world.level.levelgen.structure.placement;

import java.util.Optional;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;

public class RandomSpreadStructurePlacement extends StructurePlacement {

    private final int spacing;
    private final int separation;
    private final RandomSpreadType spreadType;

    public RandomSpreadStructurePlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency,
                                          int salt, Optional<ExclusionZone> exclusionZone, int spacing, int separation,
                                          RandomSpreadType spreadType) {
        super(locateOffset, frequencyReductionMethod, frequency, salt, exclusionZone);
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
    }

    /** spacing */
    public int m_205003_() {
        return spacing;
    }

    public int separation() {
        return separation;
    }

    /** spreadType */
    public RandomSpreadType m_205005_() {
        return spreadType;
    }

    /** getPotentialStructureChunk: the cell's start, kept separation chunks from the cell's far edge */
    public ChunkPos m_227008_(long seed, int chunkX, int chunkZ) {
        int rx = Math.floorDiv(chunkX, m_205003_());
        int rz = Math.floorDiv(chunkZ, m_205003_());
        WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(0L));
        random.m_190058_(seed, rx, rz, m_227075_());
        int limit = m_205003_() - separation();
        return new ChunkPos(rx * m_205003_() + m_205005_().m_227018_(random, limit), rz * m_205003_() + m_205005_().m_227018_(random, limit));
    }

    @Override
    protected boolean m_214090_(ChunkGeneratorStructureState state, int x, int z) {
        ChunkPos pos = m_227008_(state.m_254887_(), x, z);
        return pos.x == x && pos.z == z;
    }

    @Override
    public StructurePlacementType<?> m_203443_() {
        // Minecraft returns its random-spread placement type here; this stub throws, so encoding
        // with StructurePlacement.CODEC fails.
        throw new UnsupportedOperationException("The stand-in registers no vanilla placement types");
    }

}
