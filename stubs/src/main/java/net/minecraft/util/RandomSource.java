// Stand-in for Minecraft's RandomSource (net.minecraft.util): a seeded source of random numbers.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        return new LegacyRandomSource(seed);
    }

    static RandomSource create(long seed) {
        return m_216335_(seed);
    }

    /** nextInt(bound): 0 (inclusive) to bound (exclusive) */
    int m_188503_(int bound);

    /** nextLong */
    long m_188505_();

    /** nextBoolean */
    boolean m_188499_();

    /** nextFloat: 0 to 1 */
    float m_188501_();

    /** nextDouble: 0 to 1 */
    double m_188500_();

    /** nextGaussian */
    double m_188583_();

    /** nextInt(origin, bound): origin (inclusive) to bound (exclusive) */
    default int m_216339_(int origin, int bound) {
        return origin + m_188503_(bound - origin);
    }

    default int nextInt(int bound) {
        return m_188503_(bound);
    }

    default float nextFloat() {
        return m_188501_();
    }

    default double nextDouble() {
        return m_188500_();
    }

    default double nextGaussian() {
        return m_188583_();
    }
}
