// Stand-in for Minecraft's LootContext (net.minecraft.world.level.storage.loot): one loot roll's values and random source.
package net.minecraft.world.level.storage.loot;

import javax.annotation.Nullable;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {

    private final LootParams params;
    private final RandomSource random;

    public LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    /** hasParam */
    public boolean m_78936_(LootContextParam<?> param) {
        return params.hasParam(param);
    }

    /** getParamOrNull */
    @Nullable
    public <T> T m_165124_(LootContextParam<T> param) {
        return params.getParamOrNull(param);
    }

    /** getRandom */
    public RandomSource m_230907_() {
        return random;
    }

}
