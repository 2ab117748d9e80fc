// Stand-in for Minecraft's LootItemConditionalFunction (net.minecraft.world.level.storage.loot.functions): an item function that runs only when its conditions pass.
package net.minecraft.world.level.storage.loot.functions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootItemConditionalFunction implements LootItemFunction {

    protected final LootItemCondition[] predicates;

    protected LootItemConditionalFunction(LootItemCondition[] predicates) {
        this.predicates = predicates;
    }

    @Override
    public final ItemStack apply(ItemStack stack, LootContext ctx) {
        for (LootItemCondition c : predicates) {
            if (!c.test(ctx)) {
                return stack;
            }
        }
        return run(stack, ctx);
    }

    protected abstract ItemStack run(ItemStack stack, LootContext ctx);

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder, ConditionUserBuilder<T> {

        private final List<LootItemCondition> conditions = new ArrayList<>();

        @Override
        public T m_79080_(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        @Override
        public final T unwrap() {
            return getThis();
        }

        protected abstract T getThis();

        protected LootItemCondition[] getConditions() {
            return conditions.toArray(new LootItemCondition[0]);
        }

    }

}
