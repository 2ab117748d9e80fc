// Stand-in for Minecraft's Biome (net.minecraft.world.level.biome): one biome: climate, effects, spawns and generation features.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;

/**
 * Holds a biome's precipitation flag, base temperature, downfall, special effects, spawns and
 * generation settings, built through BiomeBuilder (which needs every part but precipitation) and
 * read or written by the direct codec; unlike Minecraft's Biome, neither has a temperature
 * modifier, so a temperature_modifier field is not read, and there are no position-based
 * temperature or freezing checks.
 */
public class Biome {

    /** DIRECT_CODEC */
    public static final Codec<Biome> f_47429_ = RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.fieldOf("has_precipitation").forGetter(b -> b.hasPrecipitation),
            Codec.FLOAT.fieldOf("temperature").forGetter(b -> b.temperature),
            Codec.FLOAT.fieldOf("downfall").forGetter(b -> b.downfall),
            BiomeSpecialEffects.CODEC.fieldOf("effects").forGetter(b -> b.effects),
            MobSpawnSettings.CODEC.fieldOf("spawners").forGetter(b -> b.mobSettings),
            BiomeGenerationSettings.CODEC.fieldOf("generation").forGetter(b -> b.generationSettings)
    ).apply(i, Biome::new));

    /** CODEC: a biome holder, by id where registries are known */
    public static final Codec<Holder<Biome>> f_47431_ = RegistryFileCodec.m_135589_(Registries.f_256952_, f_47429_);

    private final boolean hasPrecipitation;
    private final float temperature;
    private final float downfall;
    private final BiomeSpecialEffects effects;
    private final MobSpawnSettings mobSettings;
    private final BiomeGenerationSettings generationSettings;

    Biome(boolean hasPrecipitation, float temperature, float downfall, BiomeSpecialEffects effects,
          MobSpawnSettings mobSettings, BiomeGenerationSettings generationSettings) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
        this.downfall = downfall;
        this.effects = effects;
        this.mobSettings = mobSettings;
        this.generationSettings = generationSettings;
    }

    public float getBaseTemperature() {
        return temperature;
    }

    public BiomeSpecialEffects getSpecialEffects() {
        return effects;
    }

    public BiomeGenerationSettings getGenerationSettings() {
        return generationSettings;
    }

    public static class BiomeBuilder {

        private boolean hasPrecipitation = true;
        private Float temperature;
        private Float downfall;
        private BiomeSpecialEffects effects;
        private MobSpawnSettings mobSettings;
        private BiomeGenerationSettings generationSettings;

        /** hasPrecipitation */
        public BiomeBuilder m_264558_(boolean value) {
            hasPrecipitation = value;
            return this;
        }

        /** temperature */
        public BiomeBuilder m_47609_(float value) {
            temperature = value;
            return this;
        }

        /** downfall */
        public BiomeBuilder m_47611_(float value) {
            downfall = value;
            return this;
        }

        /** specialEffects */
        public BiomeBuilder m_47603_(BiomeSpecialEffects value) {
            effects = value;
            return this;
        }

        /** mobSpawnSettings */
        public BiomeBuilder m_47605_(MobSpawnSettings value) {
            mobSettings = value;
            return this;
        }

        /** generationSettings */
        public BiomeBuilder m_47601_(BiomeGenerationSettings value) {
            generationSettings = value;
            return this;
        }

        /** build: every part must have been given */
        public Biome m_47592_() {
            if (temperature == null || downfall == null || effects == null || mobSettings == null || generationSettings == null)
                throw new IllegalStateException("Missing parameters to build biome");
            return new Biome(hasPrecipitation, temperature, downfall, effects, mobSettings, generationSettings);
        }
    }

}
