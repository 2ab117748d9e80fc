// Stand-in for DataFixerUpper's RecordBuilder (com.mojang.serialization): collects the fields of a map value being encoded.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final List<Pair<T, T>> entries = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public RecordBuilder(DynamicOps<T> ops) {
        this.ops = ops;
    }

    public DynamicOps<T> ops() {
        return ops;
    }

    public RecordBuilder<T> add(String key, T value) {
        entries.add(Pair.of(ops.createString(key), value));
        return this;
    }

    public RecordBuilder<T> add(String key, DataResult<T> value) {
        return add(DataResult.success(ops.createString(key)), value);
    }

    public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
        DataResult<Pair<T, T>> entry = key.apply2(Pair::of, value);
        entry.resultOrPartial(errors::add).ifPresent(entries::add);
        return this;
    }

    public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
        result.error().ifPresent(e -> errors.add(e.message()));
        return this;
    }

    /**
     * Entries and errors are kept after build in this stub, so a second build repeats them.
     * DataFixerUpper's map builder starts empty again after each build.
     */
    public DataResult<T> build(T prefix) {
        DataResult<T> out = DataResult.success(ops.createMap(entries.stream()));
        if (!Objects.equals(prefix, ops.empty())) {
            out = DataResult.success(prefix);
            for (Pair<T, T> e : entries)
                out = out.flatMap(m -> ops.mergeToMap(m, e.getFirst(), e.getSecond()));
        }
        if (errors.isEmpty()) return out;
        String msg = String.join("; ", errors);
        return out.flatMap(v -> DataResult.error(() -> msg, v));
    }
}
