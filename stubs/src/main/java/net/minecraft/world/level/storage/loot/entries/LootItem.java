// Stand-in for Minecraft's LootItem (net.minecraft.world.level.storage.loot.entries): an entry giving one stack of an item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.function.Consumer;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {

    private final Item item;
    /** item */
    public final Item f_79564_;

    LootItem(Item item, int weight, LootItemCondition[] conditions, LootItemFunction[] functions) {
        super(weight, conditions, functions);
        this.item = item;
        this.f_79564_ = item;
    }

    /** {"type": "minecraft:item", "name", "weight", "functions", "conditions"} */
    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("type", "minecraft:item");
        json.addProperty("name", String.valueOf(net.minecraft.core.registries.BuiltInRegistries.f_257033_.m_7981_(item)));
        // The game's entry also writes a nonzero quality; this stub writes only the type, the
        // name, a weight other than 1, the functions and the conditions.
        if (weight != 1) json.addProperty("weight", weight);
        if (functions.length > 0) {
            var list = new com.google.gson.JsonArray();
            for (var f : functions) list.add(f.toJson());
            json.add("functions", list);
        }
        return withConditions(json);
    }

    @Override
    protected void createItemStack(Consumer<ItemStack> output, LootContext ctx) {
        output.accept(new ItemStack(item));
    }

    /** lootTableItem */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) {
        return new Builder(item.m_5456_());
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return m_79579_(item);
    }

    private static class Builder extends LootPoolSingletonContainer.Builder<Builder> {

        private final Item item;

        Builder(Item item) {
            this.item = item;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new LootItem(item, weight, getConditions(), getFunctions());
        }

    }

}
