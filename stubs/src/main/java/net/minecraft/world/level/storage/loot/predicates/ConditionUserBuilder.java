// Stand-in for Minecraft's ConditionUserBuilder (net.minecraft.world.level.storage.loot.predicates): a builder that takes conditions.
package net.minecraft.world.level.storage.loot.predicates;

public interface ConditionUserBuilder<T extends ConditionUserBuilder<T>> {

    /** when */
    T m_79080_(LootItemCondition.Builder condition);

    default T when(LootItemCondition.Builder condition) {
        return m_79080_(condition);
    }

    T unwrap();

}
