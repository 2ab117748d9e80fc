// Stand-in for Registrate's NonNullConsumer (com.tterrag.registrate.util.nullness): a Consumer that takes no null.
package com.tterrag.registrate.util.nullness;

import java.util.function.Consumer;

@FunctionalInterface
public interface NonNullConsumer<T> extends Consumer<T> {
}
