/*
 * Adapts a registration entry to the holder interface, delegating value and key lookups to that
 * entry.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.tterrag.registrate.util.entry.RegistryEntry;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

public record SimpleEntry<T>(RegistryEntry<T> val) implements LegacyHolder<T> {

    /**
     * The cast only changes the generic type, so that an entry of a subtype can be used as an
     * entry of T.
     */
    public static <T> SimpleEntry<T> of(RegistryEntry<? extends T> val) {
        return new SimpleEntry<>((RegistryEntry<T>) val);
    }

    @Override
    public ResourceKey<T> key() {
        return val.getKey();
    }

    @Override
    public T get() {
        return val.get();
    }

    @Override
    public Holder<T> holder() {
        return this;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Equality follows the key, matching hashCode: any reference holder with the same key is
        // equal, even one of another class.
        return obj instanceof Holder<?> h &&
                h.m_203376_() == Kind.REFERENCE &&
                key().equals(h.m_203543_().orElse(null));
    }
}
