// Stand-in for Minecraft's IntProvider (net.minecraft.util.valueproviders): an int drawn from a distribution.
package net.minecraft.util.valueproviders;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.util.RandomSource;

public abstract class IntProvider {

    /** A plain number is a constant; {"type": "uniform", "min_inclusive", "max_inclusive"} a uniform range. */
    public static final Codec<IntProvider> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<com.mojang.datafixers.util.Pair<IntProvider, T>> decode(com.mojang.serialization.DynamicOps<T> ops, T input) {
            var n = Codec.INT.decode(ops, input);
            if (n.result().isPresent()) return n.map(p -> p.mapFirst(ConstantInt::m_146483_));
            // Every non-number goes to UniformInt here, so other provider types such as clamped or
            // biased_to_bottom fail to decode, unlike Minecraft, which dispatches on the type
            // field.
            return UniformInt.CODEC.decode(ops, input).map(p -> p.mapFirst(u -> (IntProvider) u));
        }

        @Override
        public <T> DataResult<T> encode(IntProvider input, com.mojang.serialization.DynamicOps<T> ops, T prefix) {
            if (input instanceof ConstantInt c) return Codec.INT.encode(c.value(), ops, prefix);
            if (input instanceof UniformInt u) return UniformInt.CODEC.encode(u, ops, prefix);
            return DataResult.error(() -> "Unknown int provider " + input);
        }
    };

    public abstract int sample(RandomSource random);

    public abstract int getMinValue();

    public abstract int getMaxValue();

}
