// Stand-in for Minecraft's BiomeGenerationSettings (net.minecraft.world.level.biome): a biome's carvers and, per generation step, its placed features.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Holds carvers by carving step and placed features as one list per decoration step, filled
 * through the builders, which copy the lists on build, and read or written by the codec;
 * Minecraft's keeps these as holder sets and precomputes flower and feature sets, which this
 * record does not.
 */
public record BiomeGenerationSettings(Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> carvers,
                                      List<List<Holder<PlacedFeature>>> features) {

    /**
     * Carvers are read and written only as ids; an inline carver definition fails, where
     * Minecraft's codec accepts one.
     */
    private static final Codec<Holder<ConfiguredWorldCarver<?>>> CARVER = RegistryFileCodec.m_135589_(Registries.f_257003_,
            Codec.unit(new ConfiguredWorldCarver<>()).flatXmap(c -> DataResult.error(() -> "Carvers are only named by id in the stand-in"),
                    c -> DataResult.error(() -> "Carvers are only named by id in the stand-in")));

    /** {"carvers": {"air": [ids]}, "features": [[ids of step 0], [ids of step 1], ...]} */
    public static final Codec<BiomeGenerationSettings> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.unboundedMap(Codec.STRING.xmap(s -> GenerationStep.Carving.valueOf(s.toUpperCase(java.util.Locale.ROOT)),
                    c -> c.name().toLowerCase(java.util.Locale.ROOT)), CARVER.listOf()).fieldOf("carvers").forGetter(BiomeGenerationSettings::carvers),
            PlacedFeature.CODEC.listOf().listOf().fieldOf("features").forGetter(BiomeGenerationSettings::features)
    ).apply(i, BiomeGenerationSettings::new));

    /** Features and carvers given as holders. */
    public static class PlainBuilder {

        protected final Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> carvers = new EnumMap<>(GenerationStep.Carving.class);
        protected final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        /** addFeature(step index, holder): earlier steps are filled with empty lists */
        public PlainBuilder addFeature(int step, Holder<PlacedFeature> feature) {
            while (features.size() <= step) features.add(new ArrayList<>());
            features.get(step).add(feature);
            return this;
        }

        public PlainBuilder addCarver(GenerationStep.Carving step, Holder<ConfiguredWorldCarver<?>> carver) {
            carvers.computeIfAbsent(step, s -> new ArrayList<>()).add(carver);
            return this;
        }

        /** build */
        public BiomeGenerationSettings m_255380_() {
            Map<GenerationStep.Carving, List<Holder<ConfiguredWorldCarver<?>>>> c = new LinkedHashMap<>();
            carvers.forEach((k, v) -> c.put(k, List.copyOf(v)));
            return new BiomeGenerationSettings(c, features.stream().map(List::copyOf).toList());
        }
    }

    /** Features and carvers named by key, looked up in the registries being built. */
    public static class Builder extends PlainBuilder {

        private final HolderGetter<PlacedFeature> placedFeatures;
        private final HolderGetter<ConfiguredWorldCarver<?>> worldCarvers;

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
            this.placedFeatures = placedFeatures;
            this.worldCarvers = worldCarvers;
        }

        /** addFeature(step, key) */
        public Builder m_255155_(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            addFeature(step.ordinal(), placedFeatures.m_255043_(feature));
            return this;
        }

        /** addCarver(step, key) */
        public Builder m_255308_(GenerationStep.Carving step, ResourceKey<ConfiguredWorldCarver<?>> carver) {
            addCarver(step, worldCarvers.m_255043_(carver));
            return this;
        }
    }

}
