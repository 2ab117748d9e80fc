// Stand-in for Minecraft's RegistryFileCodec (net.minecraft.resources): a holder written as its registry id, or inline.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderOwner;
import net.minecraft.core.Registry;

/**
 * With RegistryOps that know the registry, an id reads the registered holder and a reference
 * holder is written as its id. Other input, and ops without registries, use the element inline.
 */
public final class RegistryFileCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;
    private final Codec<E> elementCodec;

    private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        this.registryKey = registryKey;
        this.elementCodec = elementCodec;
    }

    /** create */
    public static <E> RegistryFileCodec<E> m_135589_(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        return new RegistryFileCodec<>(registryKey, elementCodec);
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        if (ops instanceof RegistryOps<T> reg) {
            Optional<HolderGetter<E>> getter = reg.m_255006_(registryKey);
            if (getter.isEmpty()) return DataResult.error(() -> "Registry does not exist: " + registryKey);
            DataResult<Pair<ResourceLocation, T>> id = ResourceLocation.f_135803_.decode(ops, input);
            if (id.result().isPresent()) {
                ResourceKey<E> key = ResourceKey.m_135785_(registryKey, id.result().get().getFirst());
                T rest = id.result().get().getSecond();
                return getter.get().m_254902_(key)
                        .<DataResult<Pair<Holder<E>, T>>>map(h -> DataResult.success(Pair.of(h, rest)))
                        .orElseGet(() -> DataResult.error(() -> "Failed to get element " + key));
            }
        }
        // When RegistryOps are in use, input that does not decode as a registered id always falls
        // through to an inline decode here. The game's codec, when it is created with inline
        // definitions disallowed, returns an error for such input instead.
        return elementCodec.decode(ops, input).map(p -> p.mapFirst(Holder::m_205709_));
    }

    @Override
    public <T> DataResult<T> encode(Holder<E> input, DynamicOps<T> ops, T prefix) {
        if (ops instanceof RegistryOps<T> reg) {
            Optional<HolderOwner<E>> owner = reg.m_255056_(registryKey);
            if (owner.isPresent()) {
                if (!input.m_203401_(owner.get()))
                    return DataResult.error(() -> "Element " + input + " is not valid in current registry set");
                return input.m_203439_().map(k -> ResourceLocation.f_135803_.encode(k.m_135782_(), ops, prefix),
                        e -> elementCodec.encode(e, ops, prefix));
            }
        }
        return elementCodec.encode(input.m_203334_(), ops, prefix);
    }

    @Override
    public String toString() {
        return "RegistryFileCodec[" + registryKey + " " + elementCodec + "]";
    }
}
