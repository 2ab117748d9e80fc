// Stand-in for Minecraft's LootDataManager (net.minecraft.world.level.storage.loot): the server's loot tables by id.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class LootDataManager {

    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** Loads one table, as reading it from a data pack would. */
    public void put(ResourceLocation id, LootTable table) {
        tables.put(id, table);
    }

    /** getLootTable: the empty table when none is loaded under the id */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }

}
