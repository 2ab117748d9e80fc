// Stand-in for Minecraft's RegistrySetBuilder (net.minecraft.core): collects, per registry, the bootstrap that fills it, and runs them into a fresh set of registries.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class RegistrySetBuilder {

    private final List<Entry<?>> entries = new ArrayList<>();

    /** add */
    public <T> RegistrySetBuilder m_254916_(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        entries.add(new Entry<>(key, bootstrap));
        return this;
    }

    /** The bootstraps in the order they were added. */
    public List<Entry<?>> entries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * Runs every bootstrap, in the order added, into registries of its own. A lookup hands out the
     * entry's holder at once, bound when the entry is registered (by this or a later bootstrap);
     * entries nobody registers stay unbound: those the game itself has.
     */
    public Built build() {
        // The game's build takes a RegistryAccess, resolves keys found there and throws
        // IllegalStateException when a looked-up key stays unbound; this one takes no argument and
        // never checks.
        Built built = new Built();
        for (Entry<?> e : entries) built.run(e);
        return built;
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {

        void run(BootstapContext<T> context);

    }

    public record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }

    /** The registries a build filled. */
    public static final class Built {

        private final Map<ResourceKey<?>, Building<?>> registries = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        public <T> Building<T> registry(ResourceKey<? extends Registry<? extends T>> key) {
            return (Building<T>) registries.computeIfAbsent(key, k -> new Building<>());
        }

        /** The registries bootstraps registered into, in the order first touched. */
        public Map<ResourceKey<?>, Building<?>> registries() {
            return Collections.unmodifiableMap(registries);
        }

        private <T> void run(Entry<T> e) {
            Building<T> reg = registry(e.key());
            e.bootstrap().run(new BootstapContext<>() {
                @Override
                public Holder.Reference<T> m_255272_(ResourceKey<T> key, T value) {
                    return reg.register(key, value);
                }

                @Override
                public <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry) {
                    return Built.this.<S>registry(registry);
                }
            });
        }
    }

    /** One registry being built: its holders by key, and which were registered. */
    public static final class Building<T> implements HolderOwner<T>, HolderGetter<T> {

        private final Map<ResourceKey<T>, Holder.Reference<T>> holders = new LinkedHashMap<>();
        private final List<ResourceKey<T>> registered = new ArrayList<>();

        Holder.Reference<T> register(ResourceKey<T> key, T value) {
            if (registered.contains(key)) throw new IllegalStateException("Duplicate registration for " + key);
            Holder.Reference<T> ref = holder(key);
            ref.bindValue(value);
            registered.add(key);
            return ref;
        }

        private Holder.Reference<T> holder(ResourceKey<T> key) {
            return holders.computeIfAbsent(key, k -> Holder.Reference.m_254896_(this, k));
        }

        /** The registered entries, in registration order. */
        public List<Holder.Reference<T>> entries() {
            return registered.stream().map(holders::get).toList();
        }

        /** Keys looked up but never registered. */
        public List<ResourceKey<T>> unbound() {
            return holders.keySet().stream().filter(k -> !registered.contains(k)).toList();
        }

        @Override
        public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key) {
            return Optional.of(holder(key));
        }

        @Override
        public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag) {
            return Optional.of(new HolderSet.Named<>(this, tag));
        }
    }

}
