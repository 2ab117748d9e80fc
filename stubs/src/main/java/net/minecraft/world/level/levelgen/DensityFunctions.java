// Stand-in for Minecraft's DensityFunctions (net.minecraft.world.level.levelgen): the kinds of density function, as structure nodes written to data files.
package net.minecraft.world.level.levelgen;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.CubicSpline;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Operations whose role the mod's code names carry that name (constant, add, mul, ...); the rest
 * keep their field name. Written as {"type": name, "args": [...]}, a constant as its number and a
 * reference as its id, and read back the same way (the stand-in evaluates none).
 */
public final class DensityFunctions {

    private static final Codec<Holder<NormalNoise.NoiseParameters>> NOISE = RegistryFileCodec.m_135589_(Registries.f_256865_,
            NormalNoise.NoiseParameters.DIRECT_CODEC);

    public static final Codec<DensityFunction> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<com.mojang.datafixers.util.Pair<DensityFunction, T>> decode(DynamicOps<T> ops, T input) {
            return read(ops, input).map(f -> com.mojang.datafixers.util.Pair.of(f, ops.empty()));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encode(DensityFunction input, DynamicOps<T> ops, T prefix) {
            if (input instanceof HolderHolder h) return DensityFunction.CODEC.encode(h.function(), ops, prefix);
            Op op = (Op) input;
            if (op.name().equals("constant")) return Codec.DOUBLE.encode((Double) op.args().get(0), ops, prefix);
            List<T> args = new ArrayList<>();
            for (Object a : op.args()) {
                DataResult<T> r;
                if (a instanceof DensityFunction f) r = encode(f, ops, ops.empty());
                else if (a instanceof Double d) r = DataResult.success(ops.createDouble(d));
                else if (a instanceof Holder<?> noise) r = NOISE.encodeStart(ops, (Holder<NormalNoise.NoiseParameters>) noise)
                        .map(n -> ops.createMap(java.util.stream.Stream.of(com.mojang.datafixers.util.Pair.of(ops.createString("noise"), n))));
                else r = CubicSpline.encode((CubicSpline<Spline.Point, Spline.Coordinate>) a, ops);
                if (r.result().isEmpty()) return r;
                args.add(r.result().get());
            }
            var map = ops.mapBuilder();
            // The game's codec writes each argument under its own field name (argument1 and
            // argument2 for add, argument for flat_cache, and so on) and has no args list, so the
            // game does not read what this stub writes, and this stub does not read the game's
            // files.
            map.add("type", ops.createString("minecraft:" + op.name()));
            map.add("args", ops.createList(args.stream()));
            return map.build(prefix);
        }
    };

    private DensityFunctions() {
    }

    /** A function as written: a number, a reference (with registries), or an operation whose arguments are numbers, functions, noises or a spline. */
    private static <T> DataResult<DensityFunction> read(DynamicOps<T> ops, T input) {
        var number = ops.getNumberValue(input).result();
        if (number.isPresent()) return DataResult.success(m_208264_(number.get().doubleValue()));
        if (ops.getStringValue(input).result().isPresent())
            return ops instanceof net.minecraft.resources.RegistryOps<T> ? DensityFunction.CODEC.parse(ops, input).map(HolderHolder::new)
                    : DataResult.error(() -> "A density function reference needs registries");
        var map = ops.getMap(input).result();
        var type = map.flatMap(m -> m.get("type") == null ? java.util.Optional.empty() : ops.getStringValue(m.get("type")).result());
        var rawArgs = map.flatMap(m -> m.get("args") == null ? java.util.Optional.empty() : ops.getStream(m.get("args")).result());
        if (type.isEmpty() || rawArgs.isEmpty()) return DataResult.error(() -> "Not a density function: " + input);
        List<Object> args = new ArrayList<>();
        for (T a : rawArgs.get().toList()) {
            var fields = ops.getMap(a).result();
            DataResult<?> r;
            if (ops.getNumberValue(a).result().isPresent()) r = DataResult.success(ops.getNumberValue(a).result().get().doubleValue());
            else if (fields.isPresent() && fields.get().get("noise") != null) r = NOISE.parse(ops, fields.get().get("noise"));
            else if (fields.isPresent() && fields.get().get("coordinate") != null) r = DensityFunction.CODEC.parse(ops, fields.get().get("coordinate"))
                    .map(c -> new CubicSpline<Spline.Point, Spline.Coordinate>(new Spline.Coordinate(c), ops.getStream(fields.get().get("points")).result()
                            .orElse(java.util.stream.Stream.empty()).map(p -> ops.getMap(p).result().orElseThrow()).map(p -> new float[]{
                                    ops.getNumberValue(p.get("location")).result().orElseThrow().floatValue(),
                                    ops.getNumberValue(p.get("value")).result().orElseThrow().floatValue()}).toList()));
            else r = read(ops, a);
            if (r.result().isEmpty()) return DataResult.error(() -> r.error().get().message());
            args.add(r.result().get());
        }
        return DataResult.success(new Op(type.get().replace("minecraft:", ""), List.copyOf(args)));
    }

    static DensityFunction op(String name, Object... args) {
        return new Op(name, List.of(args));
    }

    /** One operation and its arguments: density functions, numbers, noises or a spline. */
    public record Op(String name, List<Object> args) implements DensityFunction {
    }

    /** A reference to a registered density function. */
    public record HolderHolder(Holder<DensityFunction> function) implements DensityFunction {
    }

    /** constant */
    public static DensityFunction m_208264_(double value) {
        return op("constant", value);
    }

    /** add */
    public static DensityFunction m_208293_(DensityFunction a, DensityFunction b) {
        return op("add", a, b);
    }

    /** mul */
    public static DensityFunction m_208363_(DensityFunction a, DensityFunction b) {
        return op("mul", a, b);
    }

    /** yClampedGradient: from fromValue at fromY to toValue at toY */
    public static DensityFunction m_208266_(int fromY, int toY, double fromValue, double toValue) {
        // The game keeps the two heights as ints under from_y and to_y; this stub turns them into
        // doubles inside the args list.
        return op("y_clamped_gradient", (double) fromY, (double) toY, fromValue, toValue);
    }

    /** spline */
    public static DensityFunction m_224020_(CubicSpline<Spline.Point, Spline.Coordinate> spline) {
        return op("spline", spline);
    }

    /** noise(noise, xzScale, yScale) */
    public static DensityFunction m_208368_(Holder<NormalNoise.NoiseParameters> noise, double xzScale, double yScale) {
        return op("noise", noise, xzScale, yScale);
    }

    /** shiftedNoise2d(shiftX, shiftZ, xzScale, noise): the noise sampled at the shifted position */
    public static DensityFunction m_208296_(DensityFunction shiftX, DensityFunction shiftZ, double xzScale,
                                            Holder<NormalNoise.NoiseParameters> noise) {
        // The game's shiftedNoise2d also fills in a zero shift_y and a y_scale of 0, and its
        // shifted_noise type requires both fields; this stub writes neither.
        return op("shifted_noise", shiftX, shiftZ, xzScale, noise);
    }

    /** rangeChoice(input, min, max, whenInRange, whenOutOfRange) */
    public static DensityFunction m_208287_(DensityFunction input, double min, double max, DensityFunction whenInRange,
                                            DensityFunction whenOutOfRange) {
        return op("range_choice", input, min, max, whenInRange, whenOutOfRange);
    }

    /** lerp (a, value, b): the game reads no lerp type, so this stand-in writes one of its own */
    public static DensityFunction m_224030_(DensityFunction a, double value, DensityFunction b) {
        return op("lerp", a, value, b);
    }

    /** lerp (a, b, c): the game reads no lerp type, so this stand-in writes one of its own */
    public static DensityFunction m_208301_(DensityFunction a, DensityFunction b, DensityFunction c) {
        return op("lerp", a, b, c);
    }

    /** min (a, b) */
    public static DensityFunction m_208375_(DensityFunction a, DensityFunction b) {
        return op("min", a, b);
    }

    /** blendAlpha */
    public static DensityFunction m_208360_() {
        return op("blend_alpha");
    }

    /** blendOffset */
    public static DensityFunction m_208372_() {
        return op("blend_offset");
    }

    /** flatCache */
    public static DensityFunction m_208361_(DensityFunction f) {
        return op("flat_cache", f);
    }

    /** cache2d */
    public static DensityFunction m_208373_(DensityFunction f) {
        return op("cache_2d", f);
    }

    /** interpolated */
    public static DensityFunction m_208281_(DensityFunction f) {
        return op("interpolated", f);
    }

    /** blendDensity */
    public static DensityFunction m_208389_(DensityFunction f) {
        return op("blend_density", f);
    }

    public static final class Spline {

        private Spline() {
        }

        /** A spline's input: a registered density function. */
        public record Coordinate(Holder<DensityFunction> function) implements net.minecraft.util.ToFloatFunction<Point> {
        }

        /** A spline's value type. */
        public record Point(DensityFunction context) {
        }
    }

}
