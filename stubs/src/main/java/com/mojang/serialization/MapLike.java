// Stand-in for DataFixerUpper's MapLike (com.mojang.serialization): read access to the entries of a map value.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.annotation.Nullable;

public final class MapLike<T> {
    private final List<Pair<T, T>> entries;
    private final Map<String, T> byName = new LinkedHashMap<>();

    private MapLike(DynamicOps<T> ops, List<Pair<T, T>> entries) {
        this.entries = entries;
        for (Pair<T, T> e : entries)
            ops.getStringValue(e.getFirst()).result().ifPresent(k -> byName.put(k, e.getSecond()));
    }

    public static <T> MapLike<T> of(DynamicOps<T> ops, Stream<Pair<T, T>> entries) {
        return new MapLike<>(ops, entries.toList());
    }

    @Nullable
    public T get(String key) {
        // A key mapped to JsonNull gives JsonNull here, while DataFixerUpper's JsonOps map returns
        // null, the same as for a missing key.
        return byName.get(key);
    }

    public Stream<Pair<T, T>> entries() {
        return entries.stream();
    }
}
