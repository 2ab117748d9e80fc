// Stand-in for Minecraft's Stat (net.minecraft.stats): one counted statistic, such as uses of one item.
package net.minecraft.stats;

public class Stat<T> {

    private final StatType<T> type;
    private final T value;

    public Stat(StatType<T> type, T value) {
        this.type = type;
        this.value = value;
    }
}
