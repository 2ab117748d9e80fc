// Stand-in for Minecraft's UniformInt (net.minecraft.util.valueproviders): an int drawn evenly from a closed range.
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.RandomSource;

public class UniformInt extends IntProvider {

    /**
     * The type field is required but its value is ignored here, so any type string decodes as
     * uniform; in Minecraft the type is read by IntProvider's dispatch.
     */
    public static final Codec<UniformInt> CODEC = RecordCodecBuilder.<UniformInt>create(i -> i.group(
            Codec.STRING.fieldOf("type").forGetter(u -> "minecraft:uniform"),
            Codec.INT.fieldOf("min_inclusive").forGetter(u -> u.min),
            Codec.INT.fieldOf("max_inclusive").forGetter(u -> u.max)
    ).apply(i, (t, min, max) -> new UniformInt(min, max))).comapFlatMap(
            u -> u.min <= u.max ? DataResult.success(u) : DataResult.error(() -> "max_inclusive below min_inclusive"), u -> u);

    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** of */
    public static UniformInt m_146622_(int min, int max) {
        return new UniformInt(min, max);
    }

    @Override
    public int sample(RandomSource random) {
        return min + random.m_188503_(max - min + 1);
    }

    @Override
    public int getMinValue() {
        return min;
    }

    @Override
    public int getMaxValue() {
        return max;
    }

}
