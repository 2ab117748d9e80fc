// Stand-in for Minecraft's Stats (net.minecraft.stats): the statistic kinds the mod counts.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {

    /** ITEM_USED */
    public static final StatType<Item> f_12982_ = new StatType<>();
    public static final StatType<Item> ITEM_USED = f_12982_;

    private Stats() {
    }
}
