// Stand-in for DataFixerUpper's PrimitiveCodec (com.mojang.serialization): a codec for one plain value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

public interface PrimitiveCodec<A> extends Codec<A> {
    <T> DataResult<A> read(DynamicOps<T> ops, T input);

    <T> T write(DynamicOps<T> ops, A value);

    @Override
    default <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
        return read(ops, input).map(a -> Pair.of(a, ops.empty()));
    }

    @Override
    default <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
        // The prefix argument is ignored in this stub, while DataFixerUpper merges the written
        // value into prefix through mergeToPrimitive.
        return DataResult.success(write(ops, input));
    }
}
