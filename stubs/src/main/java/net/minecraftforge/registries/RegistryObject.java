// Stand-in for Forge's RegistryObject (net.minecraftforge.registries): a registry entry, present once its DeferredRegister has run.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class RegistryObject<T> implements Supplier<T> {

    private final Registry<? super T> registry;
    private final ResourceLocation name;
    private final ResourceKey<T> key;

    @SuppressWarnings("unchecked")
    RegistryObject(Registry<? super T> registry, ResourceLocation name) {
        this.registry = registry;
        this.name = name;
        this.key = (ResourceKey<T>) ResourceKey.m_135785_(registry.m_123023_(), name);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Looked up on every call; Forge's RegistryObject returns the value it cached when its
        // DeferredRegister registered it.
        T value = (T) registry.m_7745_(name);
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    public boolean isPresent() {
        return registry.m_7745_(name) != null;
    }

    public ResourceLocation getId() {
        return name;
    }

    public ResourceKey<T> getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public Optional<Holder<T>> getHolder() {
        return ((Registry<T>) registry).m_203636_(key).map(h -> h);
    }

    @Override
    public String toString() {
        return "RegistryObject[" + name + "]";
    }

}
