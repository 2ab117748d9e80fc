// Stand-in for Minecraft's WorldgenRandom (net.minecraft.world.level.levelgen): a random source reseeded from the world seed and a position.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom extends LegacyRandomSource {

    public WorldgenRandom(RandomSource source) {
        // Seeds itself once from source; the game's class keeps drawing from source instead.
        super(source.m_188505_());
    }

    /** setLargeFeatureSeed: depends only on the seed and the chunk */
    public void m_190068_(long seed, int chunkX, int chunkZ) {
        setSeed(seed);
        long a = m_188505_();
        long b = m_188505_();
        setSeed((long) chunkX * a ^ (long) chunkZ * b ^ seed);
    }

    /** setLargeFeatureWithSalt: depends only on the seed, the region and the salt */
    public void m_190058_(long seed, int regionX, int regionZ, int salt) {
        setSeed(seed + salt + regionX * 0x5DEECE66DL * 31 + regionZ * 0x2545F4914F6CDD1DL);
    }

}
