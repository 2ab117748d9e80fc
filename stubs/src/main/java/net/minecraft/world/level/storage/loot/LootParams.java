// Stand-in for Minecraft's LootParams (net.minecraft.world.level.storage.loot): the level and keyed values a loot roll sees.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {

    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;

    /**
     * The stub keeps only the level and the keyed values, while Minecraft's LootParams also
     * carries luck and dynamic drops; this stub has no way to set either.
     */
    private LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params) {
        this.level = level;
        this.params = Map.copyOf(params);
    }

    public ServerLevel getLevel() {
        return level;
    }

    public boolean hasParam(LootContextParam<?> param) {
        return params.containsKey(param);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public static class Builder {

        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        /** withParameter */
        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        /** create: fails when a value the set requires is missing or one it does not allow is given */
        public LootParams m_287235_(LootContextParamSet set) {
            for (LootContextParam<?> p : params.keySet()) {
                if (!set.getAllowed().contains(p)) {
                    throw new IllegalArgumentException("Parameter not allowed in this loot context: " + p);
                }
            }
            for (LootContextParam<?> p : set.getRequired()) {
                if (!params.containsKey(p)) {
                    throw new IllegalArgumentException("Missing required loot parameter: " + p);
                }
            }
            return new LootParams(level, params);
        }

    }

}
