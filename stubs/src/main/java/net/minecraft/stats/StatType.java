// Stand-in for Minecraft's StatType (net.minecraft.stats): a kind of statistic, with one stat per value.
package net.minecraft.stats;

public class StatType<T> {

    /** get: the stat of this kind for the value */
    public Stat<T> get(T value) {
        return m_12902_(value);
    }

    public Stat<T> m_12902_(T value) {
        // Uncached, unlike the game's.
        return new Stat<>(this, value);
    }
}
