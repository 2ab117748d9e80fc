// Stand-in for TerraBlender's ParameterUtils (terrablender.api): named climate ranges and a builder of every combination of them.
package terrablender.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.biome.Climate;

/**
 * The stand-in splits each axis into equal named bands over [-1, 1]; the real library's band
 * edges are its own.
 */
public final class ParameterUtils {

    private ParameterUtils() {
    }

    private static Climate.Parameter band(int index, int count) {
        float w = 2F / count;
        return Climate.Parameter.m_186822_(-1 + index * w, -1 + (index + 1) * w);
    }

    public interface Named {
        Climate.Parameter parameter();
    }

    /**
     * Band edges aside, TerraBlender's axis enums also carry combined constants such as
     * FULL_RANGE, which these do not.
     */
    public enum Temperature implements Named {
        ICY, COOL, NEUTRAL, WARM, HOT;

        public Climate.Parameter parameter() {
            return band(ordinal(), values().length);
        }
    }

    public enum Humidity implements Named {
        ARID, DRY, NEUTRAL, WET, HUMID;

        public Climate.Parameter parameter() {
            return band(ordinal(), values().length);
        }
    }

    public enum Continentalness implements Named {
        MUSHROOM_FIELDS, DEEP_OCEAN, OCEAN, COAST, NEAR_INLAND, MID_INLAND, INLAND, FAR_INLAND;

        public Climate.Parameter parameter() {
            return band(ordinal(), values().length);
        }
    }

    public enum Erosion implements Named {
        EROSION_0, EROSION_1, EROSION_2, EROSION_3, EROSION_4, EROSION_5, EROSION_6;

        public Climate.Parameter parameter() {
            return band(ordinal(), values().length);
        }
    }

    public enum Depth implements Named {
        /**
         * UNDERGROUND is a single point here, while TerraBlender's is a span of depths; SURFACE
         * and FLOOR are points in both.
         */
        SURFACE(0), UNDERGROUND(0.5F), FLOOR(1);

        private final float value;

        Depth(float value) {
            this.value = value;
        }

        public Climate.Parameter parameter() {
            return Climate.Parameter.point(value);
        }
    }

    public enum Weirdness implements Named {
        /**
         * Only four slices here; TerraBlender's Weirdness also names valleys, peaks, the low
         * slices and several combined ranges.
         */
        MID_SLICE_NORMAL_ASCENDING, MID_SLICE_NORMAL_DESCENDING, HIGH_SLICE_NORMAL_ASCENDING, HIGH_SLICE_NORMAL_DESCENDING;

        public Climate.Parameter parameter() {
            return band(ordinal(), values().length);
        }
    }

    /** Every combination of the named ranges given per axis; an axis given nothing spans all of it. */
    public static class ParameterPointListBuilder {

        private final List<List<Climate.Parameter>> axes = new ArrayList<>();

        public ParameterPointListBuilder() {
            for (int i = 0; i < 6; i++) axes.add(new ArrayList<>());
        }

        private ParameterPointListBuilder set(int axis, Named... values) {
            for (Named n : values) axes.get(axis).add(n.parameter());
            return this;
        }

        public ParameterPointListBuilder temperature(Temperature... values) {
            return set(0, values);
        }

        public ParameterPointListBuilder humidity(Humidity... values) {
            return set(1, values);
        }

        public ParameterPointListBuilder continentalness(Continentalness... values) {
            return set(2, values);
        }

        public ParameterPointListBuilder erosion(Erosion... values) {
            return set(3, values);
        }

        public ParameterPointListBuilder depth(Depth... values) {
            return set(4, values);
        }

        public ParameterPointListBuilder weirdness(Weirdness... values) {
            return set(5, values);
        }

        public List<Climate.ParameterPoint> build() {
            List<Climate.Parameter[]> combos = new ArrayList<>();
            combos.add(new Climate.Parameter[6]);
            for (int axis = 0; axis < 6; axis++) {
                List<Climate.Parameter> vals = axes.get(axis).isEmpty() ? List.of(Climate.Parameter.m_186822_(-1, 1)) : axes.get(axis);
                List<Climate.Parameter[]> next = new ArrayList<>();
                for (var c : combos)
                    for (var v : vals) {
                        var copy = c.clone();
                        copy[axis] = v;
                        next.add(copy);
                    }
                combos = next;
            }
            return combos.stream().map(c -> new Climate.ParameterPoint(c[0], c[1], c[2], c[3], c[4], c[5], 0)).toList();
        }
    }

}
