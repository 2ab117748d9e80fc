// Stand-in for Registrate's AbstractRegistrate (com.tterrag.registrate): one mod's registration helper, backed by a DeferredRegister per registry.
package com.tterrag.registrate;

import com.tterrag.registrate.builders.BlockBuilder;
import com.tterrag.registrate.builders.BlockEntityBuilder;
import com.tterrag.registrate.builders.EntityBuilder;
import com.tterrag.registrate.util.nullness.NonNullFunction;
import com.tterrag.registrate.util.entry.RegistryEntry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

public abstract class AbstractRegistrate<S extends AbstractRegistrate<S>> {

    private final String modid;
    private final Map<ResourceKey<?>, DeferredRegister<?>> registers = new LinkedHashMap<>();
    @Nullable
    private IEventBus modBus;
    private final List<Consumer<IEventBus>> modListeners = new ArrayList<>();
    /** Data generator callbacks, per provider type, in the order added. */
    private final Map<com.tterrag.registrate.providers.ProviderType<?>, List<Consumer<?>>> dataGenerators = new LinkedHashMap<>();

    protected AbstractRegistrate(String modid) {
        this.modid = modid;
        // In a data run the callbacks run through one provider of the generator.
        addModListener(net.minecraftforge.data.event.GatherDataEvent.class, e -> e.getGenerator().addProvider(true,
                new com.tterrag.registrate.providers.RegistrateDataProvider(this, e)));
    }

    /** The callback runs with the provider of that type when data is generated. */
    public <P extends com.tterrag.registrate.providers.RegistrateProvider> S addDataGenerator(
            com.tterrag.registrate.providers.ProviderType<? extends P> type, com.tterrag.registrate.util.nullness.NonNullConsumer<? extends P> cons) {
        dataGenerators.computeIfAbsent(type, t -> new ArrayList<>()).add(cons);
        return self();
    }

    /** The provider types that have callbacks, in the order first used. */
    public List<com.tterrag.registrate.providers.ProviderType<?>> dataGeneratorTypes() {
        return List.copyOf(dataGenerators.keySet());
    }

    /** Runs the callbacks of the type on its provider. */
    @SuppressWarnings("unchecked")
    public <P extends com.tterrag.registrate.providers.RegistrateProvider> void genData(com.tterrag.registrate.providers.ProviderType<P> type, P provider) {
        for (Consumer<?> c : dataGenerators.getOrDefault(type, List.of())) ((Consumer<P>) c).accept(provider);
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
        modListeners.forEach(l -> l.accept(bus));
        return self();
    }

    /** Listens on the mod bus, now or once it is known (how builders take part in the loader's events). */
    public <E extends Event> void addModListener(Class<E> type, Consumer<E> listener) {
        Consumer<IEventBus> hook = bus -> bus.addListener(EventPriority.NORMAL, false, type, listener);
        modListeners.add(hook);
        if (modBus != null) hook.accept(modBus);
    }

    public <T extends Entity> EntityBuilder<T, S> entity(String name, EntityType.EntityFactory<T> factory, MobCategory category) {
        return new EntityBuilder<>(self(), name, factory, category);
    }

    public <T extends Block> BlockBuilder<T, S> block(String name, NonNullFunction<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(self(), name, factory);
    }

    public <T extends BlockEntity> BlockEntityBuilder<T, S> blockEntity(String name, BlockEntityBuilder.BlockEntityFactory<T> factory) {
        return new BlockEntityBuilder<>(self(), name, factory);
    }

    public <T extends net.minecraft.world.item.Item> com.tterrag.registrate.builders.ItemBuilder<T, S> item(String name, NonNullFunction<net.minecraft.world.item.Item.Properties, T> factory) {
        return new com.tterrag.registrate.builders.ItemBuilder<>(self(), name, factory);
    }

    public <T extends net.minecraft.world.effect.MobEffect> com.tterrag.registrate.builders.NoConfigBuilder<net.minecraft.world.effect.MobEffect, T, S> effect(String name, Supplier<T> factory) {
        return new com.tterrag.registrate.builders.NoConfigBuilder<>(self(), name, net.minecraft.core.registries.Registries.MOB_EFFECT, factory);
    }

    public <T extends net.minecraft.world.inventory.AbstractContainerMenu, SC extends net.minecraft.client.gui.screens.Screen> com.tterrag.registrate.builders.MenuBuilder<T, SC, S> menu(
            String name, com.tterrag.registrate.builders.MenuBuilder.ForgeMenuFactory<T> factory,
            com.tterrag.registrate.util.nullness.NonNullSupplier<com.tterrag.registrate.builders.MenuBuilder.ScreenFactory<T, SC>> screenFactory) {
        return new com.tterrag.registrate.builders.MenuBuilder<>(self(), name, factory, screenFactory);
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
