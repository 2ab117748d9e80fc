// Stand-in for Registrate's NoConfigBuilder (com.tterrag.registrate.builders): registers one plain value.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.RegistryEntry;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Lacks the onRegister and build() calls of Registrate's builders.
 */
public class NoConfigBuilder<R, T extends R, S extends AbstractRegistrate<S>> {

    private final S owner;
    private final String name;
    private final ResourceKey<? extends Registry<R>> type;
    private final Supplier<T> factory;

    public NoConfigBuilder(S owner, String name, ResourceKey<? extends Registry<R>> type, Supplier<T> factory) {
        this.owner = owner;
        this.name = name;
        this.type = type;
        this.factory = factory;
    }

    public RegistryEntry<T> register() {
        return owner.simple(name, type, factory);
    }

}
