// Stand-in for Minecraft's ExtraCodecs (net.minecraft.util): extra codec helpers.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Function;

public final class ExtraCodecs {
    private ExtraCodecs() {
    }

    /** validate: the checker runs on both decode and encode */
    public static <T> Codec<T> m_264370_(Codec<T> codec, Function<T, DataResult<T>> checker) {
        return codec.flatXmap(checker, checker);
    }

    /** lazyInitializedCodec: the codec is asked for on first use, so codecs may refer to each other */
    public static <A> Codec<A> m_184415_(java.util.function.Supplier<Codec<A>> supplier) {
        return new Codec<>() {
            @Override
            public <T> DataResult<com.mojang.datafixers.util.Pair<A, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
                // The supplier is asked on every call, where the game's memoizes it once.
                return supplier.get().decode(ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
                return supplier.get().encode(input, ops, prefix);
            }
        };
    }
}
