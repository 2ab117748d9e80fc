/*
 * Builds an int-backed codec for an enum class: decoding looks the id up in the constant array
 * with a bounds check, and encoding writes the constant's ordinal.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/**
 * Codec for an enum stored by its declaration order, so an enum's order is its saved id.
 */
public record EnumCodec<T>(Codec<T> codec) {

	public static <E extends Enum<E>> EnumCodec<E> of(Class<E> cls) {
		E[] values = cls.getEnumConstants();
		// An id outside 0 to length - 1, such as 3 for a three-constant enum, decodes as an error
		// that names the enum. It does not throw.
		return new EnumCodec<>(Codec.INT.comapFlatMap(i -> i >= 0 && i < values.length ?
				DataResult.success(values[i]) :
				DataResult.error(() -> "Unknown " + cls.getSimpleName() + " id " + i), Enum::ordinal));
	}

}
