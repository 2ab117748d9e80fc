// Stand-in for Minecraft's AttributeMap (net.minecraft.world.entity.ai.attributes): an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    /** getInstance: null when the entity type lacks the attribute */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) {
        // Minecraft passes new instances a callback marking changed attributes for syncing; this
        // stub passes none and tracks no changes.
        return instances.computeIfAbsent(attribute, supplier::m_22250_);
    }

    /** hasAttribute */
    public boolean m_22171_(Attribute attribute) {
        return instances.get(attribute) != null || supplier.m_22258_(attribute);
    }

    /** getValue */
    public double m_22181_(Attribute attribute) {
        AttributeInstance ins = instances.get(attribute);
        return ins != null ? ins.m_22135_() : supplier.m_22245_(attribute);
    }

    /** getBaseValue */
    public double m_22185_(Attribute attribute) {
        AttributeInstance ins = instances.get(attribute);
        return ins != null ? ins.m_22115_() : supplier.m_22245_(attribute);
    }
}
