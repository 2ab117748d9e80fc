// Stand-in for Minecraft's StatePropertiesPredicate (net.minecraft.advancements.critereon): required property values of a block state.
package net.minecraft.advancements.critereon;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class StatePropertiesPredicate {

    private final Map<Property<?>, Object> values;

    private StatePropertiesPredicate(Map<Property<?>, Object> values) {
        this.values = Map.copyOf(values);
    }

    /** True when the state has every listed property at the listed value. */
    public boolean matches(BlockState state) {
        for (Map.Entry<Property<?>, Object> e : values.entrySet()) {
            if (!state.m_61138_(e.getKey()) || !Objects.equals(state.m_61143_(e.getKey()), e.getValue())) {
                return false;
            }
        }
        return true;
    }

    /** {"property": "value", ...} */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public com.google.gson.JsonObject toJson() {
        var json = new com.google.gson.JsonObject();
        values.forEach((p, v) -> json.addProperty(p.getName(), ((Property) p).getName((Comparable) v)));
        return json;
    }

    public static class Builder {

        private final Map<Property<?>, Object> values = new LinkedHashMap<>();

        private Builder() {
        }

        /** properties */
        public static Builder m_67693_() {
            return new Builder();
        }

        /** hasProperty(int) */
        public Builder m_67694_(Property<Integer> property, int value) {
            values.put(property, value);
            return this;
        }

        /** hasProperty(enum value) */
        public <T extends Comparable<T> & StringRepresentable> Builder m_67697_(Property<T> property, T value) {
            values.put(property, value);
            return this;
        }

        /** hasProperty(property, value name), as a loot table file names the value */
        public <T extends Comparable<T>> Builder hasProperty(Property<T> property, String value) {
            // A value name the property lacks throws here as the builder runs; in Minecraft's
            // predicate such a name is kept and simply never matches.
            values.put(property, property.getValue(value).orElseThrow(() -> new IllegalArgumentException("No value " + value + " of " + property.getName())));
            return this;
        }

        public StatePropertiesPredicate build() {
            return new StatePropertiesPredicate(values);
        }

    }

}
