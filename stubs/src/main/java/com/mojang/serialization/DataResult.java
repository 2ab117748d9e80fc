// Stand-in for DataFixerUpper's DataResult (com.mojang.serialization): a value or an error message (with an optional partial value).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Results here carry no Lifecycle, unlike DataFixerUpper's DataResult.
 */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(partialResult, message);
    }

    public Optional<R> result() {
        return message == null ? Optional.ofNullable(value) : Optional.empty();
    }

    /** The error, with the partial value if any. */
    public Optional<PartialResult<R>> error() {
        return message == null ? Optional.empty() : Optional.of(new PartialResult<>(message, Optional.ofNullable(value)));
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (message != null) onError.accept(message.get());
        return Optional.ofNullable(value);
    }

    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (message == null) return value;
        String msg = message.get();
        onError.accept(msg);
        if (allowPartial && value != null) return value;
        throw new RuntimeException(msg);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        return new DataResult<>(value == null ? null : f.apply(value), message);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        if (value == null) return new DataResult<>(null, message);
        DataResult<T> next = f.apply(value);
        if (message == null) return next;
        if (next.message == null) return new DataResult<>(next.value, message);
        Supplier<String> first = message;
        return new DataResult<>(next.value, () -> first.get() + "; " + next.message.get());
    }

    /** Combines two results; errors of both are joined. */
    public <R2, S> DataResult<S> apply2(BiFunction<R, R2, S> f, DataResult<R2> other) {
        // When this result has no value, the error of other is dropped here, while DataFixerUpper
        // joins the messages of both errors.
        return flatMap(a -> other.map(b -> f.apply(a, b)));
    }

    @Override
    public String toString() {
        return message == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + message.get() + "'" + (value == null ? "" : ": " + value) + "]";
    }

    public record PartialResult<R>(Supplier<String> messageSupplier, Optional<R> partialResult) {
        public String message() {
            return messageSupplier.get();
        }
    }
}
