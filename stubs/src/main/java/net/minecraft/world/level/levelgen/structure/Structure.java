// Stand-in for Minecraft's Structure (net.minecraft.world.level.levelgen.structure): a kind of generated structure: its settings, where it starts and its pieces.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.QuartPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public abstract class Structure {

    /** Dispatched on the registered structure type. */
    public static final Codec<Structure> DIRECT_CODEC = BuiltInRegistries.STRUCTURE_TYPE.m_194605_()
            .dispatch("type", Structure::m_213658_, StructureType::codec);
    /** A structure holder, by id where registries are known. */
    public static final Codec<Holder<Structure>> CODEC = RegistryFileCodec.m_135589_(Registries.f_256944_, DIRECT_CODEC);

    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** settingsCodec */
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> i) {
        return StructureSettings.CODEC.forGetter(s -> s.settings);
    }

    /** biomes */
    public HolderSet<Biome> m_226559_() {
        return settings.biomes();
    }

    public GenerationStep.Decoration step() {
        return settings.step();
    }

    /** terrainAdaptation */
    public TerrainAdjustment m_226620_() {
        return settings.terrainAdaptation();
    }

    /** findGenerationPoint */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext ctx);

    /** afterPlace */
    public void m_214110_(WorldGenLevel level, StructureManager structures, ChunkGenerator generator, RandomSource random,
                          BoundingBox box, ChunkPos chunkPos, PiecesContainer pieces) {
    }

    /** type */
    public abstract StructureType<?> m_213658_();

    /**
     * generate: the start found at the context's chunk whose start biome is valid, with its pieces, or
     * null when there is none.
     */
    public StructureStart generate(GenerationContext ctx, int references) {
        // Returns null where no point is found, the start biome fails the context's test or the
        // layout is empty; Minecraft returns StructureStart.INVALID_START in those cases instead.
        Optional<GenerationStub> stub = m_214086_(ctx);
        if (stub.isEmpty()) return null;
        BlockPos pos = stub.get().f_226669_();
        Holder<Biome> biome = ctx.f_226622_().m_62218_().m_203407_(QuartPos.m_175400_(pos.m_123341_()),
                QuartPos.m_175400_(pos.m_123342_()), QuartPos.m_175400_(pos.m_123343_()), ctx.f_226624_().m_224579_());
        if (!ctx.f_226630_().test(biome)) return null;
        PiecesContainer pieces = stub.get().m_226677_().m_192780_();
        if (pieces.isEmpty()) return null;
        return new StructureStart(this, ctx.f_226628_(), references, pieces);
    }

    /** biomes, step, terrain_adaptation */
    public record StructureSettings(HolderSet<Biome> biomes, GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {

        /**
         * Has no spawn_overrides field, which Minecraft's settings carry, so such a key is not
         * read and never written.
         */
        public static final com.mojang.serialization.MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                RegistryCodecs.m_206277_(Registries.f_256952_).fieldOf("biomes").forGetter(StructureSettings::biomes),
                GenerationStep.Decoration.CODEC.fieldOf("step").forGetter(StructureSettings::step),
                TerrainAdjustment.f_226918_.optionalFieldOf("terrain_adaptation", TerrainAdjustment.NONE).forGetter(StructureSettings::terrainAdaptation)
        ).apply(i, StructureSettings::new));
    }

    /** What a structure looks at while finding its start in one chunk. */
    public record GenerationContext(RegistryAccess f_226621_, ChunkGenerator f_226622_, BiomeSource f_226623_, RandomState f_226624_,
                                    StructureTemplateManager f_226625_, RandomSource f_226626_, long f_226627_, ChunkPos f_226628_,
                                    LevelHeightAccessor f_226629_, Predicate<Holder<Biome>> f_226630_) {
    }

    /** f_226669_ is the start position; the generator lays out the pieces. */
    public record GenerationStub(BlockPos f_226669_, Consumer<StructurePiecesBuilder> generator) {

        /** getPiecesBuilder */
        public StructurePiecesBuilder m_226677_() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }

}
