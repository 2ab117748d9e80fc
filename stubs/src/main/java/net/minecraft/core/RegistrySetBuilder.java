// Stand-in for Minecraft's RegistrySetBuilder (net.minecraft.core): collects, per registry, the bootstrap that fills it.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;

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

    @FunctionalInterface
    public interface RegistryBootstrap<T> {

        void run(BootstapContext<T> context);

    }

    public record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }

}
