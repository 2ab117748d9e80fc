// Stand-in for Minecraft's MobSpawnSettings (net.minecraft.world.level.biome): which mobs a biome spawns.
package net.minecraft.world.level.biome;

public class MobSpawnSettings {

    /** One kind of mob a biome may spawn; no members are called yet. */
    public static class SpawnerData {
    }

}
