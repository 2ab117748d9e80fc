// Stand-in for Forge's ForgeRegistry (net.minecraftforge.registries): IForgeRegistry over the game registry of the same key.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import java.util.Iterator;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {

    private final ResourceKey<Registry<V>> key;

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    private Registry<V> vanilla() {
        // Looked up again on every call; Forge's ForgeRegistry keeps its own maps of ids, names
        // and values instead.
        return BuiltInRegistries.registry(key);
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public Codec<V> getCodec() {
        return vanilla().m_194605_();
    }

    @Override
    @Nullable
    public ResourceLocation getKey(V value) {
        return vanilla().m_7981_(value);
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation id) {
        return vanilla().m_7745_(id);
    }

    @Override
    public Iterator<V> iterator() {
        return vanilla().iterator();
    }

}
