// Stand-in for Minecraft's SetItemCountFunction (net.minecraft.world.level.storage.loot.functions): sets the rolled stack's count.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction extends LootItemConditionalFunction {

    private final NumberProvider value;

    SetItemCountFunction(LootItemCondition[] conditions, NumberProvider value) {
        super(conditions);
        this.value = value;
    }

    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("function", "minecraft:set_count");
        json.add("count", value.toJson());
        return json;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext ctx) {
        // Sets the count straight to the rolled number with no clamp, whereas Minecraft's
        // SetItemCountFunction clamps it to between 0 and the stack's max size.
        stack.m_41764_(value.getInt(ctx));
        return stack;
    }

    /** setCount */
    public static LootItemConditionalFunction.Builder<?> m_165412_(NumberProvider value) {
        return new Builder(value);
    }

    private static class Builder extends LootItemConditionalFunction.Builder<Builder> {

        private final NumberProvider value;

        Builder(NumberProvider value) {
            this.value = value;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new SetItemCountFunction(getConditions(), value);
        }

    }

}
