// Stand-in for Minecraft's LootItemCondition (net.minecraft.world.level.storage.loot.predicates): a test on a loot roll.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemCondition extends Predicate<LootContext> {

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
