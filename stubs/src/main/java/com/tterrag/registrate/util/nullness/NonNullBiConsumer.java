// Stand-in for Registrate's NonNullBiConsumer (com.tterrag.registrate.util.nullness): a BiConsumer that takes no null.
package com.tterrag.registrate.util.nullness;

import java.util.function.BiConsumer;

@FunctionalInterface
public interface NonNullBiConsumer<T, U> extends BiConsumer<T, U> {
}
