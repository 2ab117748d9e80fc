// Stand-in for Registrate's DataGenContext (com.tterrag.registrate.providers): the entry a data generator callback works on.
package com.tterrag.registrate.providers;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DataGenContext<R, E extends R> implements Supplier<E> {

    private final Supplier<E> entry;
    private final ResourceLocation id;

    public DataGenContext(Supplier<E> entry, ResourceLocation id) {
        this.entry = entry;
        this.id = id;
    }

    @Override
    public E get() {
        return entry.get();
    }

    /** The entry's path, without the namespace. */
    public String getName() {
        return id.m_135815_();
    }

    public ResourceLocation getId() {
        return id;
    }

}
