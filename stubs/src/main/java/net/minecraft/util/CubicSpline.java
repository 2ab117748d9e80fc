// Stand-in for Minecraft's CubicSpline (net.minecraft.util): a spline of points over one coordinate; the stand-in keeps the points for data generation.
package net.minecraft.util;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;

/** The coordinate and, in order, each point's location and value. */
public record CubicSpline<C, I>(I coordinate, List<float[]> points) {

    /** builder */
    public static <C, I extends ToFloatFunction<C>> Builder<C, I> m_184252_(I coordinate) {
        return new Builder<>(coordinate);
    }

    /** {"coordinate": reference, "points": [{"location", "value"}]} */
    public static <T> DataResult<T> encode(CubicSpline<DensityFunctions.Spline.Point, DensityFunctions.Spline.Coordinate> spline, DynamicOps<T> ops) {
        var coordinate = DensityFunction.CODEC.encodeStart(ops, spline.coordinate().function());
        if (coordinate.result().isEmpty()) return coordinate;
        List<T> points = new ArrayList<>();
        // Writes no derivative, which the game's spline format requires on every point, and values
        // are plain floats only, where the game's also allows a nested spline.
        for (float[] p : spline.points()) {
            var point = ops.mapBuilder();
            point.add("location", ops.createFloat(p[0]));
            point.add("value", ops.createFloat(p[1]));
            points.add(point.build(ops.empty()).result().orElseThrow());
        }
        var map = ops.mapBuilder();
        map.add("coordinate", coordinate.result().get());
        map.add("points", ops.createList(points.stream()));
        return map.build(ops.empty());
    }

    public static final class Builder<C, I> {

        private final I coordinate;
        private final List<float[]> points = new ArrayList<>();

        private Builder(I coordinate) {
            this.coordinate = coordinate;
        }

        /** addPoint(location, value): locations must rise */
        public Builder<C, I> m_216114_(float location, float value) {
            if (!points.isEmpty() && location <= points.get(points.size() - 1)[0])
                throw new IllegalArgumentException("Please register points in ascending order");
            // Drops the derivative the game's addPoint sets to zero.
            points.add(new float[]{location, value});
            return this;
        }

        /** build */
        public CubicSpline<C, I> m_184297_() {
            if (points.isEmpty()) throw new IllegalStateException("No elements added");
            return new CubicSpline<>(coordinate, List.copyOf(points));
        }
    }

}
