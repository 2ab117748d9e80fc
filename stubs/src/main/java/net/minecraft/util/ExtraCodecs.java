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
}
