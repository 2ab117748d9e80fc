// Stand-in for Forge's DataPackRegistryEvent (net.minecraftforge.registries): mods declare registries filled from data packs.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class DataPackRegistryEvent extends Event {

    private static final List<DataPackRegistryData<?>> DECLARED = new ArrayList<>();

    /** Every registry the mods declared, as the loader keeps them for reading and writing data packs. */
    public static synchronized List<DataPackRegistryData<?>> declared() {
        return List.copyOf(DECLARED);
    }

    /** Posted on the mod buses before data packs load; each declared registry is made (empty) at once. */
    public static class NewRegistry extends DataPackRegistryEvent {

        private final List<DataPackRegistryData<?>> registries = new ArrayList<>();

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec) {
            dataPackRegistry(key, codec, null);
        }

        public <T> void dataPackRegistry(ResourceKey<Registry<T>> key, Codec<T> codec, @Nullable Codec<T> networkCodec) {
            // Forge only records the declaration at this point; its registries are made later from
            // the collected data, not when this is called.
            BuiltInRegistries.registry(key);
            registries.add(new DataPackRegistryData<>(key, codec, networkCodec));
            synchronized (DataPackRegistryEvent.class) {
                DECLARED.add(registries.get(registries.size() - 1));
            }
        }

        /** What was declared, for the loader to read data-pack entries with. */
        public List<DataPackRegistryData<?>> getRegistries() {
            return Collections.unmodifiableList(registries);
        }

    }

    public record DataPackRegistryData<T>(ResourceKey<Registry<T>> key, Codec<T> elementCodec, @Nullable Codec<T> networkCodec) {
    }

}
