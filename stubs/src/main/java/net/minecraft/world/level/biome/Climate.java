// Stand-in for Minecraft's Climate (net.minecraft.world.level.biome): climate parameters, the points biomes sit at and the nearest-point lookup.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/**
 * Quantizes climate values to longs by multiplying by 10000 and finds, for a sampled TargetPoint,
 * the value whose ParameterPoint scores lowest: the squared distances outside each axis range plus
 * the squared offset.
 */
public class Climate {

    public static long quantizeCoord(float value) {
        return (long) (value * 10000.0F);
    }

    /** A range of one climate axis, kept quantized. */
    public record Parameter(long min, long max) {

        public static final Codec<Parameter> CODEC = Codec.FLOAT.listOf().comapFlatMap(
                l -> l.size() == 2 ? DataResult.success(m_186822_(l.get(0), l.get(1))) : DataResult.error(() -> "Need [min, max]"),
                p -> List.of(p.min / 10000.0F, p.max / 10000.0F));

        public static Parameter point(float value) {
            return m_186822_(value, value);
        }

        /** span */
        public static Parameter m_186822_(float min, float max) {
            if (min > max) throw new IllegalArgumentException("min > max: " + min + " " + max);
            return new Parameter(quantizeCoord(min), quantizeCoord(max));
        }

        public static Parameter span(Parameter a, Parameter b) {
            return new Parameter(Math.min(a.min, b.min), Math.max(a.max, b.max));
        }

        /** distance from a value to this range, 0 inside it */
        public long distance(long value) {
            return value > max ? value - max : value < min ? min - value : 0;
        }
    }

    /** A biome's place in the six climate axes, with an offset. */
    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion,
                                 Parameter depth, Parameter weirdness, long offset) {

        public static final Codec<ParameterPoint> CODEC = RecordCodecBuilder.create(i -> i.group(
                Parameter.CODEC.fieldOf("temperature").forGetter(ParameterPoint::temperature),
                Parameter.CODEC.fieldOf("humidity").forGetter(ParameterPoint::humidity),
                Parameter.CODEC.fieldOf("continentalness").forGetter(ParameterPoint::continentalness),
                Parameter.CODEC.fieldOf("erosion").forGetter(ParameterPoint::erosion),
                Parameter.CODEC.fieldOf("depth").forGetter(ParameterPoint::depth),
                Parameter.CODEC.fieldOf("weirdness").forGetter(ParameterPoint::weirdness),
                Codec.FLOAT.fieldOf("offset").xmap(Climate::quantizeCoord, l -> l / 10000.0F).forGetter(ParameterPoint::offset)
        ).apply(i, ParameterPoint::new));

        /** squared distance to a target point */
        long fitness(TargetPoint t) {
            long[] d = {temperature.distance(t.temperature()), humidity.distance(t.humidity()), continentalness.distance(t.continentalness()),
                    erosion.distance(t.erosion()), depth.distance(t.depth()), weirdness.distance(t.weirdness()), offset};
            long sum = 0;
            for (long v : d) sum += v * v;
            return sum;
        }
    }

    /** A sampled climate at one place. */
    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
    }

    /** The climate at a quart position. */
    @FunctionalInterface
    public interface Sampler {

        /**
         * Any lambda serves as a sampler here, unlike Minecraft's Sampler, a record of density
         * functions.
         */
        Sampler ZERO = (x, y, z) -> new TargetPoint(0, 0, 0, 0, 0, 0);

        TargetPoint sample(int x, int y, int z);
    }

    /** Biome values by climate point; the lookup returns the value of the nearest point. */
    public static class ParameterList<T> {

        private final List<Pair<ParameterPoint, T>> values;

        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            if (values.isEmpty()) throw new IllegalArgumentException("Need at least one value");
            this.values = List.copyOf(values);
        }

        public List<Pair<ParameterPoint, T>> values() {
            return values;
        }

        /** The value of the nearest point. */
        public T findValue(TargetPoint target) {
            // A linear scan where the first of equally near points wins, unlike Minecraft's R-tree
            // search with a cached last result.
            Pair<ParameterPoint, T> best = values.get(0);
            long bestFit = Long.MAX_VALUE;
            for (Pair<ParameterPoint, T> p : values) {
                long fit = p.getFirst().fitness(target);
                if (fit < bestFit) {
                    bestFit = fit;
                    best = p;
                }
            }
            return best.getSecond();
        }
    }

}
