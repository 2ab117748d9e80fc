// Stand-in for Minecraft's LootContextParamSet (net.minecraft.world.level.storage.loot.parameters): the keys a kind of loot roll must and may have.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.HashSet;
import java.util.Set;

public class LootContextParamSet {

    private final Set<LootContextParam<?>> required;
    private final Set<LootContextParam<?>> all;

    private LootContextParamSet(Set<LootContextParam<?>> required, Set<LootContextParam<?>> optional) {
        this.required = Set.copyOf(required);
        Set<LootContextParam<?>> all = new HashSet<>(required);
        all.addAll(optional);
        this.all = Set.copyOf(all);
    }

    public Set<LootContextParam<?>> getRequired() {
        return required;
    }

    public Set<LootContextParam<?>> getAllowed() {
        return all;
    }

    public static class Builder {

        private final Set<LootContextParam<?>> required = new HashSet<>();
        private final Set<LootContextParam<?>> optional = new HashSet<>();

        public Builder required(LootContextParam<?> param) {
            required.add(param);
            return this;
        }

        public Builder optional(LootContextParam<?> param) {
            optional.add(param);
            return this;
        }

        /**
         * Minecraft's build throws when a key is both required and optional; this stub accepts
         * such a key as required.
         */
        public LootContextParamSet build() {
            return new LootContextParamSet(required, optional);
        }

    }

}
