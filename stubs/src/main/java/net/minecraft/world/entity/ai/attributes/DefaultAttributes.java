// Stand-in for Minecraft's DefaultAttributes (net.minecraft.world.entity.ai.attributes): the attribute supplier of each living entity type.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import java.util.HashMap;
import java.util.Map;

public class DefaultAttributes {
    /**
     * Minecraft fixes this table when the class loads; here it starts empty and is filled only
     * through put and addTo.
     */
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    /** Sets the supplier of a type; what Forge's EntityAttributeCreationEvent does for each put. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /** Gives a type one more attribute at its default value; what Forge's EntityAttributeModificationEvent does for each add. */
    public static void addTo(EntityType<? extends LivingEntity> type, Attribute attribute) {
        SUPPLIERS.put(type, m_22297_(type).with(attribute, attribute.m_22082_()));
    }

    /** The living entity types that have attributes. */
    @SuppressWarnings("unchecked")
    public static java.util.List<EntityType<? extends LivingEntity>> types() {
        java.util.List<EntityType<? extends LivingEntity>> ans = new java.util.ArrayList<>();
        for (EntityType<?> type : SUPPLIERS.keySet()) ans.add((EntityType<? extends LivingEntity>) type);
        return ans;
    }

    /** getSupplier */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for " + type);
        return supplier;
    }

    /** hasSupplier */
    public static boolean m_22301_(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }
}
