// Stand-in for Forge's RegisterEvent (net.minecraftforge.registries): posted on each mod bus once per registry; listeners add entries.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class RegisterEvent extends Event {

    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    /**
     * What the loader does: for every registry (blocks first, then items and attributes, then the
     * rest in the order they were made) posts one RegisterEvent on each bus.
     */
    public static void postAll(List<IEventBus> buses) {
        // Forge's RegisterEvent has no such method; here the caller supplies the buses, and each
        // event carries the game registry itself.
        List<Registry<?>> order = new ArrayList<>();
        order.add(BuiltInRegistries.registry(Registries.BLOCK));
        order.add(BuiltInRegistries.registry(Registries.ITEM));
        // Effects built while their registry fills read attributes of other mods, so those come first.
        order.add(BuiltInRegistries.registry(Registries.ATTRIBUTE));
        BuiltInRegistries.REGISTRY.forEach(r -> {
            if (!order.contains(r)) order.add(r);
        });
        for (Registry<?> reg : order) {
            for (IEventBus bus : buses) {
                bus.post(new RegisterEvent(reg.m_123023_(), reg));
            }
        }
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> getVanillaRegistry() {
        return (Registry<T>) registry;
    }

    /** Adds the supplier's value under name when key names this event's registry; otherwise does nothing. */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (!key.equals(registryKey)) return;
        ((Registry<T>) registry).register(name, valueSupplier.get());
    }

}
