// Stand-in for Minecraft's AnyOfCondition (net.minecraft.world.level.storage.loot.predicates): passes when one of its conditions passes.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.storage.loot.LootContext;

public class AnyOfCondition implements LootItemCondition {

    private final List<LootItemCondition> terms;

    private AnyOfCondition(List<LootItemCondition> terms) {
        this.terms = terms;
    }

    /**
     * Minecraft's class reports the registered any_of type, whose serializer writes it; this stub
     * reports null and builds the JSON here.
     */
    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("condition", "minecraft:any_of");
        var list = new com.google.gson.JsonArray();
        terms.forEach(t -> list.add(t.toJson()));
        json.add("terms", list);
        return json;
    }

    @Override
    public boolean test(LootContext ctx) {
        for (LootItemCondition c : terms) {
            if (c.test(ctx)) return true;
        }
        return false;
    }

    public static class Builder implements LootItemCondition.Builder {

        private final List<LootItemCondition.Builder> terms = new ArrayList<>();

        public Builder(LootItemCondition.Builder... terms) {
            this.terms.addAll(List.of(terms));
        }

        @Override
        public Builder m_285888_(LootItemCondition.Builder other) {
            terms.add(other);
            return this;
        }

        @Override
        public LootItemCondition build() {
            return new AnyOfCondition(terms.stream().map(LootItemCondition.Builder::build).toList());
        }

    }

}
