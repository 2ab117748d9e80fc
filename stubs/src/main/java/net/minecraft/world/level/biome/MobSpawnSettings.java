// Stand-in for Minecraft's MobSpawnSettings (net.minecraft.world.level.biome): which mobs a biome spawns; the stand-in's biomes list none.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;

/**
 * Reads no spawners and writes an empty map, unlike Minecraft's.
 */
public class MobSpawnSettings {

    /** Written as an empty map: no spawners. */
    public static final Codec<MobSpawnSettings> CODEC = Codec.unboundedMap(Codec.STRING, Codec.STRING)
            .xmap(m -> new MobSpawnSettings(), s -> java.util.Map.of());

    /** One kind of mob a biome may spawn; no members are called yet. */
    public static class SpawnerData {
    }

    public static class Builder {

        /** build */
        public MobSpawnSettings m_48381_() {
            return new MobSpawnSettings();
        }
    }

}
