// Stand-in for Minecraft's FunctionUserBuilder (net.minecraft.world.level.storage.loot.functions): a builder that takes item functions.
package net.minecraft.world.level.storage.loot.functions;

public interface FunctionUserBuilder<T extends FunctionUserBuilder<T>> {

    /** apply */
    T m_79078_(LootItemFunction.Builder function);

    default T apply(LootItemFunction.Builder function) {
        return m_79078_(function);
    }

    T unwrap();

}
