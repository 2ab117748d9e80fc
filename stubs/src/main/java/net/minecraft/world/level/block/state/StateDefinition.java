// Stand-in for Minecraft's StateDefinition (net.minecraft.world.level.block.state): every state of an owner, one per combination of its property values.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S extends StateHolder<O, S>> {

    private final O owner;
    private final Map<String, Property<?>> propertiesByName;
    private final List<S> states;

    protected StateDefinition(Factory<O, S> factory, O owner, Map<String, Property<?>> properties) {
        this.owner = owner;
        // Keeps the order properties were added in, which getProperties and the order of
        // getPossibleStates follow; Minecraft sorts properties by name.
        this.propertiesByName = java.util.Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        List<Map<Property<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (Property<?> property : properties.values()) {
            List<Map<Property<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<Property<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        Map<Map<Property<?>, Comparable<?>>, S> byValues = new HashMap<>();
        List<S> list = new ArrayList<>();
        for (Map<Property<?>, Comparable<?>> combo : combos) {
            Map<Property<?>, Comparable<?>> values = java.util.Collections.unmodifiableMap(combo);
            S state = factory.create(owner, values);
            byValues.put(values, state);
            list.add(state);
        }
        for (S state : list) {
            Map<Property<?>, Map<Comparable<?>, S>> neighbours = new HashMap<>();
            for (Property<?> property : properties.values()) {
                Map<Comparable<?>, S> row = new HashMap<>();
                for (Comparable<?> value : property.getPossibleValues()) {
                    Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(state.getValues());
                    key.put(property, value);
                    row.put(value, byValues.get(key));
                }
                neighbours.put(property, row);
            }
            state.setNeighbours(neighbours);
        }
        this.states = List.copyOf(list);
    }

    public List<S> getPossibleStates() {
        return states;
    }

    /** The first state, with every property at its first value. */
    public S any() {
        return states.get(0);
    }

    /** any */
    public S m_61090_() {
        return any();
    }

    public O getOwner() {
        return owner;
    }

    public Collection<Property<?>> getProperties() {
        return propertiesByName.values();
    }

    public Property<?> getProperty(String name) {
        return propertiesByName.get(name);
    }

    @Override
    public String toString() {
        return "StateDefinition{" + owner + ", " + propertiesByName.keySet() + "}";
    }

    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S extends StateHolder<O, S>> {

        private final O owner;
        private final Map<String, Property<?>> properties = new LinkedHashMap<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... props) {
            for (Property<?> p : props) {
                // A repeated name silently replaces the earlier property here; Minecraft's Builder
                // throws on duplicate names, on names outside its allowed pattern and on
                // properties with fewer than two values.
                properties.put(p.getName(), p);
            }
            return this;
        }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... props) {
            return add(props);
        }

        public StateDefinition<O, S> create(Factory<O, S> factory) {
            return new StateDefinition<>(factory, owner, properties);
        }

    }

}
