// Stand-in for Minecraft's RegistryCodecs (net.minecraft.core): codecs for sets of registry holders.
package net.minecraft.core;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class RegistryCodecs {

    private RegistryCodecs() {
    }

    /**
     * homogeneousList: a tag written "#ns:path", or a list of ids (one id alone also reads). Holders
     * are found through the RegistryOps' registries, else through the game's registry of that key.
     */
    public static <E> Codec<HolderSet<E>> m_206277_(ResourceKey<? extends Registry<E>> key) {
        Codec<Either<TagKey<E>, List<ResourceLocation>>> raw = new Codec<>() {
            @Override
            public <T> DataResult<com.mojang.datafixers.util.Pair<Either<TagKey<E>, List<ResourceLocation>>, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
                var tag = TagKey.hashedCodec(key).decode(ops, input);
                if (tag.result().isPresent()) return tag.map(p -> p.mapFirst(Either::left));
                var list = ResourceLocation.f_135803_.listOf().decode(ops, input);
                if (list.result().isPresent()) return list.map(p -> p.mapFirst(Either::right));
                return ResourceLocation.f_135803_.decode(ops, input).map(p -> p.mapFirst(id -> Either.right(List.of(id))));
            }

            @Override
            public <T> DataResult<T> encode(Either<TagKey<E>, List<ResourceLocation>> input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
                return input.map(t -> TagKey.hashedCodec(key).encode(t, ops, prefix),
                        l -> ResourceLocation.f_135803_.listOf().encode(l, ops, prefix));
            }
        };
        return new Codec<>() {
            @Override
            public <T> DataResult<com.mojang.datafixers.util.Pair<HolderSet<E>, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
                // The game's HolderSetCodec returns an error DataResult when the ops are not
                // RegistryOps or lack this registry; this stub falls back instead.
                HolderGetter<E> getter = ops instanceof RegistryOps<T> reg ? reg.m_255006_(key).orElse(null) : null;
                HolderGetter<E> lookup = getter != null ? getter : BuiltInRegistries.registry(key);
                return raw.decode(ops, input).flatMap(p -> p.getFirst().<DataResult<HolderSet<E>>>map(
                        tag -> lookup.m_254901_(tag).<DataResult<HolderSet<E>>>map(DataResult::success)
                                .orElseGet(() -> DataResult.error(() -> "Missing tag " + tag)),
                        ids -> {
                            List<Holder<E>> holders = new ArrayList<>();
                            for (ResourceLocation id : ids) {
                                var h = lookup.m_254902_(ResourceKey.m_135785_(key, id));
                                if (h.isEmpty()) return DataResult.error(() -> "Missing element " + id + " in " + key.m_135782_());
                                holders.add(h.get());
                            }
                            return DataResult.success(new HolderSet.Direct<>(List.copyOf(holders)));
                        }).map(set -> com.mojang.datafixers.util.Pair.of(set, p.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(HolderSet<E> input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
                // Unlike the game's codec, no canSerializeIn check is made against the owner the
                // ops give for this registry.
                if (input instanceof HolderSet.Named<E> named) return raw.encode(Either.left(named.key()), ops, prefix);
                List<ResourceLocation> ids = new ArrayList<>();
                for (Holder<E> h : input) {
                    var k = h.m_203543_();
                    if (k.isEmpty()) return DataResult.error(() -> "Direct holder in a set of " + key.m_135782_());
                    ids.add(k.get().m_135782_());
                }
                return raw.encode(Either.right(ids), ops, prefix);
            }
        };
    }

}
