// Stand-in for Registrate's ProviderType (com.tterrag.registrate.providers): a named kind of data provider and how to make it.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.data.event.GatherDataEvent;

public final class ProviderType<T extends RegistrateProvider> {

    private static final Map<String, ProviderType<?>> TYPES = new HashMap<>();

    /**
     * Only these three types exist in this stub; Registrate's own also registers types for
     * recipes, language files, advancements and tags.
     */
    public static final ProviderType<RegistrateBlockstateProvider> BLOCKSTATE = register("blockstate",
            t -> (p, e) -> new RegistrateBlockstateProvider(p, e.getGenerator().getPackOutput(), e.getExistingFileHelper()));
    public static final ProviderType<RegistrateItemModelProvider> ITEM_MODEL = register("item_model",
            t -> (p, e) -> new RegistrateItemModelProvider(p, e.getGenerator().getPackOutput(), e.getExistingFileHelper()));
    public static final ProviderType<com.tterrag.registrate.providers.loot.RegistrateLootTableProvider> LOOT = register("loot",
            t -> (p, e) -> new com.tterrag.registrate.providers.loot.RegistrateLootTableProvider(p, e.getGenerator().getPackOutput()));

    private final String name;
    private NonNullBiFunction<AbstractRegistrate<?>, GatherDataEvent, T> factory;

    private ProviderType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public T create(AbstractRegistrate<?> parent, GatherDataEvent event) {
        return factory.apply(parent, event);
    }

    /** The type is handed to its own factory maker, so a provider can know the type that made it. */
    public static <T extends RegistrateProvider> ProviderType<T> register(String name,
            NonNullFunction<ProviderType<T>, NonNullBiFunction<AbstractRegistrate<?>, GatherDataEvent, T>> type) {
        if (TYPES.containsKey(name)) {
            throw new IllegalArgumentException("Duplicate provider type: " + name);
        }
        ProviderType<T> ret = new ProviderType<>(name);
        ret.factory = type.apply(ret);
        TYPES.put(name, ret);
        return ret;
    }

}
