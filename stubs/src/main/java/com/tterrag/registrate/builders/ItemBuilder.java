// Stand-in for Registrate's ItemBuilder (com.tterrag.registrate.builders): builds one item.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.ItemEntry;
import com.tterrag.registrate.util.nullness.NonNullFunction;

import java.util.function.UnaryOperator;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public class ItemBuilder<T extends Item, S extends AbstractRegistrate<S>> {

    private final S owner;
    private final String name;
    private final NonNullFunction<Item.Properties, T> factory;
    private UnaryOperator<Item.Properties> properties = p -> p;
    private com.tterrag.registrate.util.nullness.NonNullBiConsumer<com.tterrag.registrate.providers.DataGenContext<Item, T>, com.tterrag.registrate.providers.RegistrateItemModelProvider> model;

    public ItemBuilder(S owner, String name, NonNullFunction<Item.Properties, T> factory) {
        this.owner = owner;
        this.name = name;
        this.factory = factory;
    }

    /** Adjusts the item's properties; later calls apply after earlier ones. */
    public ItemBuilder<T, S> properties(UnaryOperator<Item.Properties> func) {
        UnaryOperator<Item.Properties> before = properties;
        properties = p -> func.apply(before.apply(p));
        return this;
    }

    /** How the data run writes the item's model. */
    public ItemBuilder<T, S> model(com.tterrag.registrate.util.nullness.NonNullBiConsumer<com.tterrag.registrate.providers.DataGenContext<Item, T>, com.tterrag.registrate.providers.RegistrateItemModelProvider> cons) {
        this.model = cons;
        return this;
    }

    public ItemEntry<T> register() {
        ItemEntry<T> entry = new ItemEntry<>(owner.<Item, T>simple(name, Registries.ITEM, () -> factory.apply(properties.apply(new Item.Properties()))));
        // This stub writes an item model only when model was called. Registrate's ItemBuilder
        // instead gives every item a default generated model unless it is replaced.
        if (model != null) {
            var cons = model;
            owner.addDataGenerator(com.tterrag.registrate.providers.ProviderType.ITEM_MODEL,
                    (com.tterrag.registrate.util.nullness.NonNullConsumer<com.tterrag.registrate.providers.RegistrateItemModelProvider>)
                            prov -> cons.accept(new com.tterrag.registrate.providers.DataGenContext<>(entry, entry.getId()), prov));
        }
        return entry;
    }

}
