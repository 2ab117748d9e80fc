// Stand-in for Minecraft's StructurePlacement (net.minecraft.world.level.levelgen.structure.placement): where the structures of a set may start.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.StructureSet;

public abstract class StructurePlacement {

    /** Dispatched on the registered placement type. */
    public static final Codec<StructurePlacement> CODEC = BuiltInRegistries.STRUCTURE_PLACEMENT.m_194605_()
            .dispatch("type", StructurePlacement::m_203443_, StructurePlacementType::codec);

    private final Vec3i locateOffset;
    private final FrequencyReductionMethod frequencyReductionMethod;
    private final float frequency;
    private final int salt;
    private final Optional<ExclusionZone> exclusionZone;

    protected StructurePlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReductionMethod, float frequency,
                                 int salt, Optional<ExclusionZone> exclusionZone) {
        this.locateOffset = locateOffset;
        this.frequencyReductionMethod = frequencyReductionMethod;
        this.frequency = frequency;
        this.salt = salt;
        this.exclusionZone = exclusionZone;
    }

    /** placementCodec: the shared fields */
    protected static <S extends StructurePlacement> Products.P5<RecordCodecBuilder.Mu<S>, Vec3i, FrequencyReductionMethod, Float, Integer, Optional<ExclusionZone>> m_227041_(RecordCodecBuilder.Instance<S> i) {
        return i.group(
                Vec3i.CODEC.optionalFieldOf("locate_offset", Vec3i.f_123288_).forGetter(StructurePlacement::locateOffset),
                FrequencyReductionMethod.CODEC.optionalFieldOf("frequency_reduction_method", FrequencyReductionMethod.DEFAULT).forGetter(p -> ((StructurePlacement) p).frequencyReductionMethod),
                Codec.floatRange(0.0F, 1.0F).optionalFieldOf("frequency", 1.0F).forGetter(p -> ((StructurePlacement) p).frequency),
                Codec.INT.fieldOf("salt").forGetter(StructurePlacement::m_227075_),
                ExclusionZone.CODEC.optionalFieldOf("exclusion_zone").forGetter(p -> ((StructurePlacement) p).exclusionZone));
    }

    public Vec3i locateOffset() {
        return locateOffset;
    }

    /** salt */
    public int m_227075_() {
        return salt;
    }

    /** isStructureChunk: a placement chunk that passes the frequency roll */
    public boolean isStructureChunk(ChunkGeneratorStructureState state, int x, int z) {
        // The frequency reduction method and exclusion zone are never consulted here; Minecraft
        // applies the chosen reduction method and rejects chunks too close to a start of the
        // excluded set.
        if (!m_214090_(state, x, z)) return false;
        if (frequency < 1.0F) {
            WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(0L));
            random.m_190058_(state.m_254887_(), x, z, salt);
            return random.m_188501_() < frequency;
        }
        return true;
    }

    /** isPlacementChunk */
    protected abstract boolean m_214090_(ChunkGeneratorStructureState state, int x, int z);

    /** getLocatePos: the start chunk's corner plus the locate offset */
    public BlockPos m_227039_(ChunkPos chunk) {
        return new BlockPos(chunk.getMinBlockX(), 0, chunk.getMinBlockZ()).m_121955_(locateOffset);
    }

    /** type */
    public abstract StructurePlacementType<?> m_203443_();

    /**
     * Only default parses here; Minecraft also accepts legacy_type_1, legacy_type_2 and
     * legacy_type_3.
     */
    public enum FrequencyReductionMethod {
        DEFAULT;

        public static final Codec<FrequencyReductionMethod> CODEC = Codec.STRING.comapFlatMap(
                s -> s.equals("default") ? DataResult.success(DEFAULT) : DataResult.error(() -> "Unknown frequency reduction method " + s),
                m -> "default");
    }

    /** Keeps starts a chunk count away from the starts of another set. */
    public record ExclusionZone(Holder<StructureSet> otherSet, int chunkCount) {

        public static final Codec<ExclusionZone> CODEC = RecordCodecBuilder.create(i -> i.group(
                StructureSet.f_210002_.fieldOf("other_set").forGetter(ExclusionZone::otherSet),
                Codec.intRange(1, 16).fieldOf("chunk_count").forGetter(ExclusionZone::chunkCount)
        ).apply(i, ExclusionZone::new));
    }

}
