// Stand-in for Minecraft's LootPoolSingletonContainer (net.minecraft.world.level.storage.loot.entries): an entry that is one weighted choice, with item functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {

    protected final int weight;
    /** weight */
    public final int f_79675_;
    protected final LootItemFunction[] functions;

    protected LootPoolSingletonContainer(int weight, LootItemCondition[] conditions, LootItemFunction[] functions) {
        super(conditions);
        this.weight = weight;
        this.f_79675_ = weight;
        this.functions = functions;
    }

    /** Makes the stack(s) before the functions run. */
    protected abstract void createItemStack(Consumer<ItemStack> output, LootContext ctx);

    @Override
    public boolean expand(LootContext ctx, Consumer<LootPoolEntry> output) {
        if (!canRun(ctx)) {
            return false;
        }
        output.accept(new LootPoolEntry() {
            @Override
            public int getWeight(float luck) {
                // Luck is ignored and there is no quality, so a weight of 3 gives 3 and a weight
                // of -2 gives 0. Minecraft gives max(floor(weight + quality × luck), 0), which
                // matches this only when quality or luck is 0.
                return Math.max(weight, 0);
            }

            @Override
            public void createItemStack(Consumer<ItemStack> out, LootContext c) {
                LootPoolSingletonContainer.this.createItemStack(stack -> {
                    for (LootItemFunction f : functions) {
                        stack = f.apply(stack, c);
                    }
                    out.accept(stack);
                }, c);
            }
        });
        return true;
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T>
            implements FunctionUserBuilder<T> {

        protected int weight = 1;
        private final List<LootItemFunction> functions = new ArrayList<>();

        /** apply */
        @Override
        public T m_79078_(LootItemFunction.Builder function) {
            functions.add(function.build());
            return getThis();
        }

        /** setWeight */
        public T m_79707_(int weight) {
            this.weight = weight;
            return getThis();
        }

        public T setWeight(int weight) {
            return m_79707_(weight);
        }

        protected LootItemFunction[] getFunctions() {
            return functions.toArray(new LootItemFunction[0]);
        }

    }

}
