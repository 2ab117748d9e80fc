// Stand-in for Minecraft's LootDataManager (net.minecraft.world.level.storage.loot): the server's loot tables by id, read from the data packs' loot_tables folders.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.critereon.EnchantmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.CopyBlockState;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.predicates.AnyOfCondition;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public class LootDataManager {

    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** Loads one table, as reading it from a data pack would. */
    public void put(ResourceLocation id, LootTable table) {
        tables.put(id, table);
    }

    /**
     * Reads one table file: pools of item and alternatives entries, with their weights, item
     * functions and conditions (see condition). A table that cannot be read is left out, with its
     * error printed, as the game does.
     */
    public void read(ResourceLocation id, JsonElement json) {
        try {
            var builder = LootTable.m_79147_();
            var obj = json.getAsJsonObject();
            // Only pools are read here. The table's type and table-level functions, which the game
            // reads, are ignored.
            if (obj.has("pools")) for (var pool : obj.getAsJsonArray("pools")) builder.m_79161_(pool(pool.getAsJsonObject()));
            put(id, builder.build());
        } catch (RuntimeException e) {
            System.err.println("Couldn't parse loot table " + id + ": " + e.getMessage());
        }
    }

    private static LootPool.Builder pool(JsonObject json) {
        // The rolls must be a constant, because number reads only a plain value or a "value"
        // field. A uniform or binomial provider, which the game accepts, makes the table fail and
        // be dropped. Bonus_rolls and pool functions are not read here, though the game applies
        // them.
        var pool = LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(number(json.get("rolls"))));
        for (var entry : json.getAsJsonArray("entries")) pool.m_79076_(entry(entry.getAsJsonObject()));
        for (var c : conditions(json)) pool.m_79080_(() -> c);
        return pool;
    }

    private static LootPoolEntryContainer.Builder<?> entry(JsonObject json) {
        String type = json.get("type").getAsString();
        LootPoolEntryContainer.Builder<?> ans;
        if (type.equals("minecraft:alternatives")) {
            var children = new ArrayList<LootPoolEntryContainer.Builder<?>>();
            for (var child : json.getAsJsonArray("children")) children.add(entry(child.getAsJsonObject()));
            ans = AlternativesEntry.m_79395_(children.toArray(new LootPoolEntryContainer.Builder<?>[0]));
        } else if (type.equals("minecraft:item")) {
            var item = LootItem.m_79579_(registered(BuiltInRegistries.f_257033_, json.get("name")));
            if (json.has("weight")) item.setWeight(json.get("weight").getAsInt());
            if (json.has("functions")) for (var e : json.getAsJsonArray("functions")) item.m_79078_(function(e.getAsJsonObject()));
            ans = item;
        } else throw new IllegalArgumentException("unknown entry type " + type);
        for (var c : conditions(json)) ans.m_79080_(() -> c);
        return ans;
    }

    /** The item functions the mod's tables use: set_nbt, set_count and copy_state. */
    private static LootItemFunction.Builder function(JsonObject json) {
        return switch (json.get("function").getAsString()) {
            case "minecraft:set_nbt" -> SetNbtFunction.m_81187_(TagParser.parseTag(json.get("tag").getAsString()));
            case "minecraft:set_count" -> SetItemCountFunction.m_165412_(ConstantValue.m_165692_(number(json.get("count"))));
            case "minecraft:copy_state" -> {
                Block block = registered(BuiltInRegistries.f_256975_, json.get("block"));
                var copy = CopyBlockState.copyState(block);
                for (var name : json.getAsJsonArray("properties")) copy.copy(block.getStateDefinition().getProperty(name.getAsString()));
                yield copy;
            }
            default -> throw new IllegalArgumentException("the stand-in reads no item function " + json.get("function"));
        };
    }

    private static <T> T registered(Registry<T> registry, JsonElement id) {
        T value = registry.m_7745_(new ResourceLocation(id.getAsString()));
        if (value == null) throw new IllegalArgumentException("Unknown " + registry.m_123023_().m_135782_() + " '" + id.getAsString() + "'");
        return value;
    }

    private static List<LootItemCondition> conditions(JsonObject json) {
        var ans = new ArrayList<LootItemCondition>();
        if (json.has("conditions")) for (var e : json.getAsJsonArray("conditions")) ans.add(condition(e.getAsJsonObject()));
        return ans;
    }

    /**
     * One condition: of the game's kinds, those the mod's tables use (survives_explosion, any_of,
     * block_state_property, match_tool), else a kind registered with its serializer.
     */
    public static LootItemCondition condition(JsonObject json) {
        var kind = new ResourceLocation(json.get("condition").getAsString());
        switch (kind.toString()) {
            case "minecraft:survives_explosion":
                return ExplosionCondition.survivesExplosion().build();
            case "minecraft:any_of":
                var terms = new AnyOfCondition.Builder();
                for (var term : json.getAsJsonArray("terms")) {
                    var c = condition(term.getAsJsonObject());
                    terms.m_285888_(() -> c);
                }
                return terms.build();
            case "minecraft:block_state_property":
                Block block = registered(BuiltInRegistries.f_256975_, json.get("block"));
                var properties = StatePropertiesPredicate.Builder.m_67693_();
                // Each property value is read as a string. The game also takes a min/max range
                // object, which fails here and drops the table.
                if (json.has("properties")) for (var e : json.getAsJsonObject("properties").entrySet())
                    properties.hasProperty(block.getStateDefinition().getProperty(e.getKey()), e.getValue().getAsString());
                return LootItemBlockStatePropertyCondition.m_81769_(block).m_81784_(properties).build();
            case "minecraft:match_tool":
                var predicate = json.getAsJsonObject("predicate");
                var tool = ItemPredicate.Builder.item();
                // Only items, tag and enchantments of the tool predicate are read here. Count,
                // durability, nbt and potion, which the game checks, are ignored.
                if (predicate.has("items")) {
                    var items = new ArrayList<Item>();
                    for (var id : predicate.getAsJsonArray("items")) items.add(registered(BuiltInRegistries.f_257033_, id));
                    tool.m_151445_(items.toArray(new Item[0]));
                }
                if (predicate.has("tag")) tool.of(TagKey.create(Registries.ITEM, new ResourceLocation(predicate.get("tag").getAsString())));
                if (predicate.has("enchantments")) for (var e : predicate.getAsJsonArray("enchantments")) {
                    var enchantment = e.getAsJsonObject();
                    tool.hasEnchantment(new EnchantmentPredicate(new Enchantment(new ResourceLocation(enchantment.get("enchantment").getAsString())),
                            MinMaxBounds.Ints.fromJson(enchantment.get("levels"))));
                }
                return MatchTool.toolMatches(tool).build();
            default:
                var type = BuiltInRegistries.registry(Registries.f_256976_).m_7745_(kind);
                if (type == null) throw new IllegalArgumentException("unknown condition " + kind);
                return type.serializer().m_7561_(json, null);
        }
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
