// Stand-in for Minecraft's CopyBlockState (net.minecraft.world.level.storage.loot.functions): writes property values of the broken state into the stack's BlockStateTag.
package net.minecraft.world.level.storage.loot.functions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class CopyBlockState extends LootItemConditionalFunction {

    private final Block block;
    private final List<Property<?>> properties;

    private CopyBlockState(LootItemCondition[] conditions, Block block, List<Property<?>> properties) {
        super(conditions);
        this.block = block;
        this.properties = properties;
    }

    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("function", "minecraft:copy_state");
        json.addProperty("block", String.valueOf(net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(block)));
        var list = new com.google.gson.JsonArray();
        properties.forEach(p -> list.add(p.getName()));
        json.add("properties", list);
        return json;
    }

    @Override
    protected ItemStack run(ItemStack stack, LootContext ctx) {
        BlockState state = ctx.m_165124_(LootContextParams.f_81461_);
        // This stub first checks the state against the configured block with m_60713_ and leaves
        // the stack untouched when that check fails. Minecraft's function has no such check and
        // copies from any broken state.
        if (state == null || !state.m_60713_(block)) return stack;
        for (Property<?> p : properties) {
            if (state.hasProperty(p)) stack.getOrCreateTagElement(BlockItem.BLOCK_STATE_TAG).putString(p.getName(), name(state, p));
        }
        return stack;
    }

    private static <T extends Comparable<T>> String name(BlockState state, Property<T> p) {
        return p.getName(state.getValue(p));
    }

    public static Builder copyState(Block block) {
        return new Builder(block);
    }

    public static class Builder extends LootItemConditionalFunction.Builder<Builder> {

        private final Block block;
        private final List<Property<?>> properties = new ArrayList<>();

        Builder(Block block) {
            this.block = block;
        }

        /**
         * A property that the block does not define is accepted here. Minecraft's builder throws
         * an IllegalStateException for it.
         */
        public Builder copy(Property<?> property) {
            properties.add(property);
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            return new CopyBlockState(getConditions(), block, List.copyOf(properties));
        }

    }

}
