// Stand-in for Registrate's NonNullFunction (com.tterrag.registrate.util.nullness): a Function that neither takes nor gives null.
package com.tterrag.registrate.util.nullness;

import java.util.function.Function;

@FunctionalInterface
public interface NonNullFunction<T, R> extends Function<T, R> {
}
