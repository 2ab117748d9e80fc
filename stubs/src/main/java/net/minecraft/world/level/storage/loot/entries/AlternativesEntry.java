// Stand-in for Minecraft's AlternativesEntry (net.minecraft.world.level.storage.loot.entries): the first child entry that offers anything wins.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Unlike the game's AlternativesEntry, this stub has no validation step, so a child that follows
 * one without conditions, and so can never be reached, goes unreported.
 */
public class AlternativesEntry extends CompositeEntryBase {

    private final LootPoolEntryContainer[] children;

    AlternativesEntry(LootPoolEntryContainer[] children, LootItemCondition[] conditions) {
        super(children, conditions);
        this.children = children;
    }

    @Override
    public boolean expand(LootContext ctx, Consumer<LootPoolEntry> output) {
        if (!canRun(ctx)) {
            return false;
        }
        for (LootPoolEntryContainer child : children) {
            if (child.expand(ctx, output)) {
                return true;
            }
        }
        return false;
    }

    /** {"type": "minecraft:alternatives", "children", "conditions"} */
    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("type", "minecraft:alternatives");
        var list = new com.google.gson.JsonArray();
        for (var c : children) list.add(c.toJson());
        json.add("children", list);
        return withConditions(json);
    }

    /** alternatives */
    public static Builder m_79395_(LootPoolEntryContainer.Builder<?>... children) {
        return new Builder(children);
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {

        private final List<LootPoolEntryContainer> children = new ArrayList<>();

        public Builder(LootPoolEntryContainer.Builder<?>... children) {
            for (LootPoolEntryContainer.Builder<?> c : children) {
                this.children.add(c.build());
            }
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new AlternativesEntry(children.toArray(new LootPoolEntryContainer[0]), getConditions());
        }

    }

}
