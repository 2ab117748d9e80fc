// Stand-in for Minecraft's SetNbtFunction (net.minecraft.world.level.storage.loot.functions): merges a fixed tag into the rolled stack's tag.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class SetNbtFunction extends LootItemConditionalFunction {

    private final CompoundTag tag;

    SetNbtFunction(LootItemCondition[] conditions, CompoundTag tag) {
        super(conditions);
        this.tag = tag;
    }

    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("function", "minecraft:set_nbt");
        json.addProperty("tag", tag.toString());
        return json;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext ctx) {
        var root = stack.m_41784_();
        // Each top-level key is overwritten with a copy, so a nested compound is replaced whole,
        // whereas Minecraft's SetNbtFunction merges nested compounds key by key.
        for (String key : tag.m_128431_()) root.m_128365_(key, tag.m_128423_(key).m_6426_());
        return stack;
    }

    /** setTag */
    public static LootItemConditionalFunction.Builder<?> m_81187_(CompoundTag tag) {
        return new Builder(tag.m_6426_());
    }

    private static class Builder extends LootItemConditionalFunction.Builder<Builder> {

        private final CompoundTag tag;

        Builder(CompoundTag tag) {
            this.tag = tag;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new SetNbtFunction(getConditions(), tag);
        }

    }

}
