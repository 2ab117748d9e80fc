// Stand-in for Minecraft's BiomeSpecialEffects (net.minecraft.world.level.biome): a biome's colours, mood sound and music.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.sounds.Music;

/**
 * Holds a biome's fog, water, water fog and sky colours plus optional foliage and grass colours,
 * mood sound and music, built through Builder, which needs the four colours; unlike Minecraft's,
 * there is no grass colour modifier, ambient particle, loop sound or additions sound, so those
 * fields are not read or written.
 */
public record BiomeSpecialEffects(int fogColor, int waterColor, int waterFogColor, int skyColor,
                                  Optional<Integer> foliageColorOverride, Optional<Integer> grassColorOverride,
                                  Optional<AmbientMoodSettings> ambientMoodSettings, Optional<Music> backgroundMusic) {

    public static final Codec<BiomeSpecialEffects> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("fog_color").forGetter(BiomeSpecialEffects::fogColor),
            Codec.INT.fieldOf("water_color").forGetter(BiomeSpecialEffects::waterColor),
            Codec.INT.fieldOf("water_fog_color").forGetter(BiomeSpecialEffects::waterFogColor),
            Codec.INT.fieldOf("sky_color").forGetter(BiomeSpecialEffects::skyColor),
            Codec.INT.optionalFieldOf("foliage_color").forGetter(BiomeSpecialEffects::foliageColorOverride),
            Codec.INT.optionalFieldOf("grass_color").forGetter(BiomeSpecialEffects::grassColorOverride),
            AmbientMoodSettings.CODEC.optionalFieldOf("mood_sound").forGetter(BiomeSpecialEffects::ambientMoodSettings),
            Music.CODEC.optionalFieldOf("music").forGetter(BiomeSpecialEffects::backgroundMusic)
    ).apply(i, BiomeSpecialEffects::new));

    public static class Builder {

        private Integer fogColor, waterColor, waterFogColor, skyColor;
        private Optional<Integer> foliageColorOverride = Optional.empty(), grassColorOverride = Optional.empty();
        private Optional<AmbientMoodSettings> mood = Optional.empty();
        private Optional<Music> music = Optional.empty();

        /** fogColor */
        public Builder m_48019_(int color) {
            fogColor = color;
            return this;
        }

        /** waterColor */
        public Builder m_48034_(int color) {
            waterColor = color;
            return this;
        }

        /** waterFogColor */
        public Builder m_48037_(int color) {
            waterFogColor = color;
            return this;
        }

        /** skyColor */
        public Builder m_48040_(int color) {
            skyColor = color;
            return this;
        }

        /** foliageColorOverride */
        public Builder m_48043_(int color) {
            foliageColorOverride = Optional.of(color);
            return this;
        }

        /** grassColorOverride */
        public Builder m_48045_(int color) {
            grassColorOverride = Optional.of(color);
            return this;
        }

        /** ambientMoodSound */
        public Builder m_48027_(AmbientMoodSettings settings) {
            mood = Optional.of(settings);
            return this;
        }

        /** backgroundMusic: null means none */
        public Builder m_48021_(@org.jetbrains.annotations.Nullable Music value) {
            music = Optional.ofNullable(value);
            return this;
        }

        /** build: fog, water, water fog and sky colours must have been given */
        public BiomeSpecialEffects m_48018_() {
            if (fogColor == null || waterColor == null || waterFogColor == null || skyColor == null)
                throw new IllegalStateException("Missing biome colours");
            return new BiomeSpecialEffects(fogColor, waterColor, waterFogColor, skyColor, foliageColorOverride,
                    grassColorOverride, mood, music);
        }
    }

}
