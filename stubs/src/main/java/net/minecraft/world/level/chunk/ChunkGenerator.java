// Stand-in for Minecraft's ChunkGenerator (net.minecraft.world.level.chunk): fills chunks of a dimension; the hooks have plain defaults.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.random.WeightedRandomList;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.LevelReader;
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
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public abstract class ChunkGenerator {

    /** {"type": the registered codec's id, ...the generator's own fields} */
    public static final Codec<ChunkGenerator> CODEC = net.minecraft.core.registries.BuiltInRegistries.CHUNK_GENERATOR.m_194605_()
            .dispatch("type", ChunkGenerator::m_6909_, c -> c);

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
        // Minecraft leaves this and the carver, noise fill, surface, height, sea level and debug
        // hooks abstract; here they give air, zero, the value of m_141937_, the chunk as given, or
        // do nothing.
        BlockState[] states = new BlockState[level.m_141928_()];
        java.util.Arrays.fill(states, Blocks.AIR.m_49966_());
        return new NoiseColumn(level.m_141937_(), states);
    }

    /** getMobsAt: mobs that may spawn naturally; none here */
    public WeightedRandomList<MobSpawnSettings.SpawnerData> m_223133_(Holder<Biome> biome, StructureManager structures,
                                                                      MobCategory category, BlockPos pos) {
        // Always empty here, while Minecraft's default returns the biome's spawn list for the
        // category, after any structure spawn overrides at the position.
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

    /** getFirstOccupiedHeight: the y of the column's top block, one below getBaseHeight */
    public int m_223221_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return m_214096_(x, z, type, level, random) - 1;
    }

    /** buildSurface */
    public void m_214194_(WorldGenRegion region, StructureManager structures, RandomState random, ChunkAccess chunk) {
    }

    /** spawnOriginalMobs */
    public void m_6929_(WorldGenRegion region) {
    }

    /**
     * findNearestMapStructure (plain name: the mixins reach it by this name): the nearest start of any
     * of the structures, within searchRadius placement cells of pos, or null. Only random-spread
     * placements are searched here.
     */
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(ServerLevel level, HolderSet<Structure> structures, BlockPos pos,
                                                                     int searchRadius, boolean skipKnownStructures) {
        ChunkGeneratorStructureState state = level.m_7726_().m_255415_();
        Map<RandomSpreadStructurePlacement, Set<Holder<Structure>>> byPlacement = new LinkedHashMap<>();
        for (Holder<Structure> holder : structures)
            for (StructurePlacement placement : state.m_255260_(holder))
                if (placement instanceof RandomSpreadStructurePlacement spread)
                    byPlacement.computeIfAbsent(spread, k -> new LinkedHashSet<>()).add(holder);
        Pair<BlockPos, Holder<Structure>> nearest = null;
        for (var e : byPlacement.entrySet()) {
            var found = getNearestGeneratedStructure(e.getValue(), level, level.m_215010_(), SectionPos.m_123171_(pos.m_123341_()),
                    SectionPos.m_123171_(pos.m_123343_()), searchRadius, skipKnownStructures, state.m_254887_(), e.getKey());
            if (found != null && (nearest == null || found.getFirst().m_123331_(pos) < nearest.getFirst().m_123331_(pos))) nearest = found;
        }
        return nearest;
    }

    /** getNearestGeneratedStructure (plain name, as above): the first start found, ring by ring of placement cells around the chunk */
    private static Pair<BlockPos, Holder<Structure>> getNearestGeneratedStructure(Set<Holder<Structure>> structures, LevelReader level,
            StructureManager manager, int chunkX, int chunkZ, int radius, boolean skipKnown, long seed, RandomSpreadStructurePlacement placement) {
        int spacing = placement.m_205003_();
        // Minecraft's helper searches a single ring per call, and its caller widens the ring over
        // all placements and stops at the first ring with a find; here each placement walks all
        // its own rings, so its first find is then compared by distance.
        for (int ring = 0; ring <= radius; ring++)
            for (int dx = -ring; dx <= ring; dx++)
                for (int dz = -ring; dz <= ring; dz++) {
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    ChunkPos chunk = placement.m_227008_(seed, chunkX + spacing * dx, chunkZ + spacing * dz);
                    var found = m_223198_(structures, level, manager, skipKnown, placement, chunk);
                    if (found != null) return found;
                }
        return null;
    }

    /**
     * getStructureGeneratingAt: the first of the structures that starts at the chunk, found as generation
     * finds it, with its locate position, or null. The stand-in keeps no explored starts, so skipKnown
     * skips none.
     */
    private static Pair<BlockPos, Holder<Structure>> m_223198_(Set<Holder<Structure>> structures, LevelReader level, StructureManager manager,
                                                              boolean skipKnown, StructurePlacement placement, ChunkPos chunk) {
        // Minecraft checks structure presence and reads the start recorded in the chunk at
        // structure-starts status; here each structure's generate is rerun at that chunk with a
        // fresh random set from the level seed and chunk, and nothing is read from or stored in
        // the chunk.
        if (!(manager.getLevel() instanceof ServerLevel server)) return null;
        var source = server.m_7726_();
        for (Holder<Structure> holder : structures) {
            WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(0L));
            random.m_190068_(server.m_7328_(), chunk.f_45578_, chunk.f_45579_);
            var ctx = new Structure.GenerationContext(server.registryAccess(), source.m_8481_(), source.m_8481_().m_62218_(), source.m_214994_(),
                    server.m_215082_(), random, server.m_7328_(), chunk, server, holder.m_203334_().m_226559_()::m_203333_);
            if (holder.m_203334_().generate(ctx, 0) != null) return Pair.of(placement.m_227039_(chunk), holder);
        }
        return null;
    }

    /** addDebugScreenInfo */
    public void m_213600_(List<String> info, RandomState random, BlockPos pos) {
    }

}
