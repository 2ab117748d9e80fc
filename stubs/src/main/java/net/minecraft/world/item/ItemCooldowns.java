// Stand-in for Minecraft's ItemCooldowns (net.minecraft.world.item): per-item cooldowns of one player, counted in its ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {

    private final Map<Item, int[]> cooldowns = new HashMap<>();
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) {
        return m_41521_(item, 0) > 0;
    }

    /** getCooldownPercent: the part of the cooldown still to run, 1 at its start */
    public float m_41521_(Item item, float partialTicks) {
        int[] cd = cooldowns.get(item);
        if (cd == null) return 0;
        float total = cd[1] - cd[0];
        float left = cd[1] - (tickCount + partialTicks);
        return Math.max(0, Math.min(1, left / total));
    }

    public boolean isOnCooldown(Item item) {
        return m_41519_(item);
    }

    public void addCooldown(Item item, int ticks) {
        m_41524_(item, ticks);
    }

    /** addCooldown */
    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
    }

    /** removeCooldown */
    public void m_41527_(Item item) {
        cooldowns.remove(item);
    }

    /** tick: drops the cooldowns that have run out */
    public void m_41518_() {
        tickCount++;
        cooldowns.values().removeIf(cd -> cd[1] <= tickCount);
    }

}
