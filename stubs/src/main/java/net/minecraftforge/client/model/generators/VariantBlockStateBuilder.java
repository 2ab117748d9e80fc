// Stand-in for Forge's VariantBlockStateBuilder (net.minecraftforge.client.model.generators): a blockstate file mapping property values to models.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.Function;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {

    private final Block owner;
    private final Map<String, ConfiguredModel> variants = new LinkedHashMap<>();

    VariantBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    public Block getOwner() {
        return owner;
    }

    public PartialBlockstate partialState() {
        return new PartialBlockstate();
    }

    /** One variant for every state of the block, with the first model the function gives for it. */
    public VariantBlockStateBuilder forAllStates(Function<BlockState, ConfiguredModel[]> mapper) {
        for (BlockState state : owner.getStateDefinition().getPossibleStates()) {
            PartialBlockstate partial = partialState();
            for (Property<?> prop : state.getProperties()) {
                partial.withValueOf(state, prop);
            }
            // Forge keeps every returned model as a random choice; only the first is kept here,
            // and an empty array throws.
            variants.put(partial.key(), mapper.apply(state)[0]);
        }
        return this;
    }

    public JsonObject toJson() {
        JsonObject out = new JsonObject();
        JsonObject vs = new JsonObject();
        variants.forEach((k, v) -> vs.add(k, v.toJson()));
        out.add("variants", vs);
        return out;
    }

    /** Some property values of the block; the variant key lists them as name=value. */
    public class PartialBlockstate {

        /**
         * Forge sorts these properties by name, so keys come out in name order; here they keep the
         * order they were set in.
         */
        private final Map<Property<?>, String> values = new LinkedHashMap<>();

        public <T extends Comparable<T>> PartialBlockstate with(Property<T> prop, T value) {
            values.put(prop, prop.getName(value));
            return this;
        }

        private <T extends Comparable<T>> void withValueOf(BlockState state, Property<T> prop) {
            with(prop, state.getValue(prop));
        }

        public ConfiguredModel.Builder<VariantBlockStateBuilder> modelForState() {
            return new ConfiguredModel.Builder<>(model -> {
                variants.put(key(), model);
                return VariantBlockStateBuilder.this;
            });
        }

        private String key() {
            StringJoiner j = new StringJoiner(",");
            values.forEach((p, v) -> j.add(p.getName() + "=" + v));
            return j.toString();
        }

    }

}
