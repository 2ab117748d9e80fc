// Stand-in for Minecraft's LootItemCondition (net.minecraft.world.level.storage.loot.predicates): a test on a loot roll.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {

    /** getType: the registered kind, whose serializer writes and reads the condition; null for the built-in kinds the stand-in writes itself */
    @javax.annotation.Nullable
    default LootItemConditionType m_7940_() {
        return null;
    }

    /** getReferencedContextParams */
    default java.util.Set<net.minecraft.world.level.storage.loot.parameters.LootContextParam<?>> m_6231_() {
        return java.util.Set.of();
    }

    /** The condition as a loot table file writes it: a registered kind by its serializer, else the kinds data generation uses. */
    @SuppressWarnings("unchecked")
    default com.google.gson.JsonObject toJson() {
        LootItemConditionType type = m_7940_();
        if (type == null) throw new UnsupportedOperationException("The stand-in cannot write loot condition " + getClass().getName());
        var json = new com.google.gson.JsonObject();
        json.addProperty("condition", String.valueOf(net.minecraft.core.registries.BuiltInRegistries.registry(net.minecraft.core.registries.Registries.f_256976_).m_7981_(type)));
        ((net.minecraft.world.level.storage.loot.Serializer<LootItemCondition>) type.serializer()).m_6170_(json, this, null);
        return json;
    }

    interface Builder {
        LootItemCondition build();

        /** or: passes when this or the other passes */
        default AnyOfCondition.Builder m_285888_(Builder other) {
            return new AnyOfCondition.Builder(this, other);
        }

        default AnyOfCondition.Builder or(Builder other) {
            return m_285888_(other);
        }
    }

}
