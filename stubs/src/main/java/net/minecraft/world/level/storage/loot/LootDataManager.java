// Stand-in for Minecraft's LootDataManager (net.minecraft.world.level.storage.loot): the server's loot tables by id, read from the data packs' loot_tables folders.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootDataManager {

    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** Loads one table, as reading it from a data pack would. */
    public void put(ResourceLocation id, LootTable table) {
        tables.put(id, table);
    }

    /**
     * Reads one table file: pools of item entries with their weights, and conditions of the
     * registered kinds. A table that cannot be read is left out, with its error printed, as the
     * game does.
     */
    public void read(ResourceLocation id, JsonElement json) {
        try {
            var builder = LootTable.m_79147_();
            var obj = json.getAsJsonObject();
            if (obj.has("pools")) for (var pool : obj.getAsJsonArray("pools")) builder.m_79161_(pool(pool.getAsJsonObject()));
            put(id, builder.build());
        } catch (RuntimeException e) {
            System.err.println("Couldn't parse loot table " + id + ": " + e.getMessage());
        }
    }

    private static LootPool.Builder pool(JsonObject json) {
        var pool = LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(number(json.get("rolls"))));
        for (var entry : json.getAsJsonArray("entries")) pool.m_79076_(entry(entry.getAsJsonObject()));
        for (var c : conditions(json)) pool.m_79080_(() -> c);
        return pool;
    }

    private static LootPoolEntryContainer.Builder<?> entry(JsonObject json) {
        String type = json.get("type").getAsString();
        if (!type.equals("minecraft:item")) throw new IllegalArgumentException("unknown entry type " + type);
        var name = new ResourceLocation(json.get("name").getAsString());
        Item item = BuiltInRegistries.f_257033_.m_7745_(name);
        if (item == null) throw new IllegalArgumentException("Expected name to be an item, was unknown string '" + name + "'");
        var ans = LootItem.m_79579_(item);
        if (json.has("weight")) ans.setWeight(json.get("weight").getAsInt());
        for (var c : conditions(json)) ans.m_79080_(() -> c);
        if (json.has("functions")) {
            for (var e : json.getAsJsonArray("functions")) {
                var function = e.getAsJsonObject();
                // Of the item functions, the shipped tables use set_nbt alone.
                if (!function.get("function").getAsString().equals("minecraft:set_nbt"))
                    throw new IllegalArgumentException("the stand-in reads no item function " + function.get("function"));
                ans.m_79078_(SetNbtFunction.m_81187_(TagParser.parseTag(function.get("tag").getAsString())));
            }
        }
        return ans;
    }

    private static List<LootItemCondition> conditions(JsonObject json) {
        var ans = new ArrayList<LootItemCondition>();
        if (!json.has("conditions")) return ans;
        for (var e : json.getAsJsonArray("conditions")) {
            var obj = e.getAsJsonObject();
            var kind = new ResourceLocation(obj.get("condition").getAsString());
            var type = BuiltInRegistries.registry(Registries.f_256976_).m_7745_(kind);
            if (type == null) throw new IllegalArgumentException("unknown condition " + kind);
            ans.add(type.serializer().m_7561_(obj, null));
        }
        return ans;
    }

    /** A constant number, written plain or as {"type": "minecraft:constant", "value"}. */
    private static float number(JsonElement json) {
        return json.isJsonPrimitive() ? json.getAsFloat() : json.getAsJsonObject().get("value").getAsFloat();
    }

    /** getLootTable: the empty table when none is loaded under the id */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }

}
