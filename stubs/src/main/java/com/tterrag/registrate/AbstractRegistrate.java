// Stand-in for Registrate's AbstractRegistrate (com.tterrag.registrate): one mod's registration helper, backed by a DeferredRegister per registry.
package com.tterrag.registrate;

import com.tterrag.registrate.util.entry.RegistryEntry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public abstract class AbstractRegistrate<S extends AbstractRegistrate<S>> {

    private final String modid;
    private final Map<ResourceKey<?>, DeferredRegister<?>> registers = new LinkedHashMap<>();
    @Nullable
    private IEventBus modBus;

    protected AbstractRegistrate(String modid) {
        this.modid = modid;
    }

    public String getModid() {
        return modid;
    }

    @SuppressWarnings("unchecked")
    protected final S self() {
        return (S) this;
    }

    /** Hooks every register, made now or later, to the mod bus, so entries are added on its RegisterEvents. */
    public S registerEventListeners(IEventBus bus) {
        this.modBus = bus;
        registers.values().forEach(r -> r.register(bus));
        return self();
    }

    /** Registers what the factory makes as modid:name in the given registry. */
    @SuppressWarnings("unchecked")
    public <R, T extends R> RegistryEntry<T> simple(String name, ResourceKey<? extends Registry<R>> type, Supplier<T> factory) {
        DeferredRegister<R> reg = (DeferredRegister<R>) registers.computeIfAbsent(type, k -> {
            DeferredRegister<R> r = DeferredRegister.create(type, modid);
            if (modBus != null) {
                r.register(modBus);
            }
            return r;
        });
        return new RegistryEntry<>(reg.register(name, factory));
    }

}
