// Stand-in for Minecraft's LootPoolEntryContainer (net.minecraft.world.level.storage.loot.entries): a pool entry with conditions, expanding to weighted choices.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {

    protected final LootItemCondition[] conditions;

    protected LootPoolEntryContainer(LootItemCondition[] conditions) {
        this.conditions = conditions;
    }

    protected final boolean canRun(LootContext ctx) {
        for (LootItemCondition c : conditions) {
            if (!c.test(ctx)) {
                return false;
            }
        }
        return true;
    }

    /** The entry as a loot table file writes it; the stand-in writes the kinds data generation uses. */
    public com.google.gson.JsonObject toJson() {
        throw new UnsupportedOperationException("The stand-in cannot write loot entry " + getClass().getName());
    }

    /** Adds the conditions, if any, to the json. */
    protected com.google.gson.JsonObject withConditions(com.google.gson.JsonObject json) {
        if (conditions.length > 0) {
            var list = new com.google.gson.JsonArray();
            for (LootItemCondition c : conditions) list.add(c.toJson());
            json.add("conditions", list);
        }
        return json;
    }

    /** Hands the choices this entry offers to the output; false when it offers none. */
    public abstract boolean expand(LootContext ctx, Consumer<LootPoolEntry> output);

    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {

        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        protected LootItemCondition[] getConditions() {
            return conditions.toArray(new LootItemCondition[0]);
        }

        @Override
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        @Override
        public final T unwrap() {
            return getThis();
        }

        public abstract LootPoolEntryContainer build();

    }

}
