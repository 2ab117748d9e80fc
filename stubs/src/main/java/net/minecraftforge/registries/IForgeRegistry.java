// Stand-in for Forge's IForgeRegistry (net.minecraftforge.registries): Forge's view of a registry.
package net.minecraftforge.registries;

import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Only lookups here; Forge's interface also registers values and checks keys.
 */
public interface IForgeRegistry<V> extends Iterable<V> {

    ResourceKey<Registry<V>> getRegistryKey();

    /** The value as its id. */
    Codec<V> getCodec();

    @Nullable
    ResourceLocation getKey(V value);

    @Nullable
    V getValue(ResourceLocation key);

}
