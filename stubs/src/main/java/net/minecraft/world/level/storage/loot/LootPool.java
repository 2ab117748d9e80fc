// Stand-in for Minecraft's LootPool (net.minecraft.world.level.storage.loot): rolls a number of times, each roll picking one weighted entry choice.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntry;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {

    private final LootPoolEntryContainer[] entries;
    private final LootItemCondition[] conditions;
    private final NumberProvider rolls;
    /** bonus rolls per point of luck; none when not set */
    private final NumberProvider bonusRolls;

    /** entries */
    public final LootPoolEntryContainer[] f_79023_;
    /** conditions */
    public final LootItemCondition[] f_79024_;

    LootPool(LootPoolEntryContainer[] entries, LootItemCondition[] conditions, NumberProvider rolls, NumberProvider bonusRolls) {
        this.bonusRolls = bonusRolls;
        this.f_79023_ = entries;
        this.f_79024_ = conditions;
        this.entries = entries;
        this.conditions = conditions;
        this.rolls = rolls;
    }

    public void addRandomItems(Consumer<ItemStack> output, LootContext ctx) {
        for (LootItemCondition c : conditions) {
            if (!c.test(ctx)) {
                return;
            }
        }
        // The roll count comes from rolls alone. bonusRolls is never read here, and every weight
        // is asked for with luck 0. Minecraft adds bonusRolls times the context's luck, floored,
        // and passes that luck on to each entry's weight.
        int n = rolls.getInt(ctx);
        for (int i = 0; i < n; i++) {
            addRandomItem(output, ctx);
        }
    }

    private void addRandomItem(Consumer<ItemStack> output, LootContext ctx) {
        List<LootPoolEntry> choices = new ArrayList<>();
        int total = 0;
        for (LootPoolEntryContainer entry : entries) {
            List<LootPoolEntry> offered = new ArrayList<>();
            entry.expand(ctx, offered::add);
            for (LootPoolEntry e : offered) {
                int w = e.getWeight(0);
                if (w > 0) {
                    choices.add(e);
                    total += w;
                }
            }
        }
        if (choices.isEmpty()) {
            return;
        }
        if (choices.size() == 1) {
            choices.get(0).createItemStack(output, ctx);
            return;
        }
        int pick = ctx.m_230907_().m_188503_(total);
        for (LootPoolEntry e : choices) {
            pick -= e.getWeight(0);
            if (pick < 0) {
                e.createItemStack(output, ctx);
                return;
            }
        }
    }

    /** {"rolls", "entries", "conditions"} */
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.add("rolls", rolls.toJson());
        // bonusRolls stays null unless the builder set it, so bonus_rolls is written only then.
        // Minecraft's pool builder starts it at a constant 0 instead.
        if (bonusRolls != null) json.add("bonus_rolls", bonusRolls.toJson());
        var list = new com.google.gson.JsonArray();
        for (var e : entries) list.add(e.toJson());
        json.add("entries", list);
        if (conditions.length > 0) {
            var cs = new com.google.gson.JsonArray();
            for (var c : conditions) cs.add(c.toJson());
            json.add("conditions", cs);
        }
        return json;
    }

    /** lootPool */
    public static Builder m_79043_() {
        return new Builder();
    }

    public static Builder lootPool() {
        return m_79043_();
    }

    public static class Builder implements ConditionUserBuilder<Builder> {

        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.m_165692_(1);
        private NumberProvider bonusRolls;

        /** add */
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            return m_79076_(entry);
        }

        /** setRolls */
        public Builder m_165133_(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder setRolls(NumberProvider rolls) {
            return m_165133_(rolls);
        }

        /** setBonusRolls: extra rolls per point of luck (the stand-in rolls without luck) */
        public Builder m_165135_(NumberProvider bonusRolls) {
            this.bonusRolls = bonusRolls;
            return this;
        }

        @Override
        public Builder m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        @Override
        public Builder unwrap() {
            return this;
        }

        public LootPool build() {
            return new LootPool(entries.toArray(new LootPoolEntryContainer[0]),
                    conditions.toArray(new LootItemCondition[0]), rolls, bonusRolls);
        }

    }

}
