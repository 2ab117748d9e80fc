// Stand-in for Registrate's RegistryEntry (com.tterrag.registrate.util.entry): a registered entry, present once its registry event has run.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

public class RegistryEntry<T> implements Supplier<T> {

    private final RegistryObject<T> delegate;

    public RegistryEntry(RegistryObject<T> delegate) {
        this.delegate = delegate;
    }

    /** The same entry under a narrower entry class (EntityEntry, ...). */
    protected RegistryEntry(RegistryEntry<T> other) {
        this.delegate = other.delegate;
    }

    @Override
    public T get() {
        return delegate.get();
    }

    public ResourceLocation getId() {
        return delegate.getId();
    }

    public ResourceKey<T> getKey() {
        return delegate.getKey();
    }

}
