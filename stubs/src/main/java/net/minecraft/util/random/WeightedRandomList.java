// Stand-in for Minecraft's WeightedRandomList (net.minecraft.util.random): a list of weighted entries.
package net.minecraft.util.random;

import java.util.List;

/**
 * Offers no getRandom, isEmpty or unwrap here, unlike Minecraft's.
 */
public class WeightedRandomList<E> {
    private final List<E> items;

    protected WeightedRandomList(List<E> items) {
        this.items = List.copyOf(items);
    }

    /** create: an empty list */
    public static <E> WeightedRandomList<E> m_146332_() {
        return new WeightedRandomList<>(List.of());
    }
}
