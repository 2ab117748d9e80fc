// Stand-in for Minecraft's LootItemBlockStatePropertyCondition (net.minecraft.world.level.storage.loot.predicates): passes for a given block with given property values.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * m_6231_ is not overridden, so it gives an empty set, where Minecraft's version of this condition
 * lists the block state key.
 */
public class LootItemBlockStatePropertyCondition implements LootItemCondition {

    private final Block block;
    private final StatePropertiesPredicate properties;

    LootItemBlockStatePropertyCondition(Block block, StatePropertiesPredicate properties) {
        this.block = block;
        this.properties = properties;
    }

    @Override
    public boolean test(LootContext ctx) {
        BlockState state = ctx.m_165124_(LootContextParams.f_81461_);
        return state != null && state.m_60713_(block) && properties.matches(state);
    }

    @Override
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        json.addProperty("condition", "minecraft:block_state_property");
        json.addProperty("block", String.valueOf(net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7981_(block)));
        json.add("properties", properties.toJson());
        return json;
    }

    /** hasBlockStateProperties */
    public static Builder m_81769_(Block block) {
        return new Builder(block);
    }

    public static class Builder implements LootItemCondition.Builder {

        private final Block block;
        private StatePropertiesPredicate properties = StatePropertiesPredicate.Builder.m_67693_().build();

        public Builder(Block block) {
            this.block = block;
        }

        /** setProperties */
        public Builder m_81784_(StatePropertiesPredicate.Builder properties) {
            this.properties = properties.build();
            return this;
        }

        @Override
        public LootItemCondition build() {
            return new LootItemBlockStatePropertyCondition(block, properties);
        }

    }

}
