// Stand-in for Minecraft's AttributeSupplier (net.minecraft.world.entity.ai.attributes): the attributes an entity type has, with base values.
package net.minecraft.world.entity.ai.attributes;

import org.jetbrains.annotations.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Map.copyOf(baseValues);
    }

    /** This supplier with one more attribute at the given base value. */
    AttributeSupplier with(Attribute attribute, double value) {
        Map<Attribute, Double> map = new java.util.LinkedHashMap<>(baseValues);
        map.put(attribute, value);
        return new AttributeSupplier(map);
    }

    /** builder */
    public static Builder m_22244_() {
        return new Builder();
    }

    /** hasAttribute */
    public boolean m_22258_(Attribute attribute) {
        return baseValues.containsKey(attribute);
    }

    /** getBaseValue */
    public double m_22245_(Attribute attribute) {
        Double v = baseValues.get(attribute);
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return v;
    }

    /** createInstance: null when this supplier lacks the attribute */
    @Nullable
    public AttributeInstance m_22250_(Attribute attribute) {
        Double v = baseValues.get(attribute);
        return v == null ? null : new AttributeInstance(attribute, v);
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

        /** add with the attribute's default value */
        public Builder m_22266_(Attribute attribute) {
            return m_22268_(attribute, attribute.m_22082_());
        }

        /** add */
        public Builder m_22268_(Attribute attribute, double value) {
            // Adding after build is allowed here; vanilla's builder throws once it has been built.
            baseValues.put(attribute, value);
            return this;
        }

        public Builder add(Attribute attribute, double value) {
            return m_22268_(attribute, value);
        }

        /** build */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(baseValues);
        }
    }
}
