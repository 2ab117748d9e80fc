// Stand-in for Minecraft's MinMaxBounds (net.minecraft.advancements.critereon): a number range, open on either side.
package net.minecraft.advancements.critereon;

import javax.annotation.Nullable;

public abstract class MinMaxBounds<T extends Number> {

    public static class Ints extends MinMaxBounds<Integer> {

        @Nullable
        private final Integer min, max;

        private Ints(@Nullable Integer min, @Nullable Integer max) {
            this.min = min;
            this.max = max;
        }

        /** atLeast */
        public static Ints m_55386_(int min) {
            return new Ints(min, null);
        }

        public static Ints atLeast(int min) {
            return m_55386_(min);
        }

        /** fromJson: a number for exactly it, or {"min", "max"}, each when bounded */
        public static Ints fromJson(com.google.gson.JsonElement json) {
            // A null or JSON null element throws here, whereas Minecraft's fromJson gives an
            // unbounded range.
            if (json.isJsonPrimitive()) return new Ints(json.getAsInt(), json.getAsInt());
            var obj = json.getAsJsonObject();
            return new Ints(obj.has("min") ? obj.get("min").getAsInt() : null, obj.has("max") ? obj.get("max").getAsInt() : null);
        }

        public boolean matches(int value) {
            return (min == null || value >= min) && (max == null || value <= max);
        }

        /** {"min", "max"}, each when bounded */
        public com.google.gson.JsonObject toJson() {
            // Always an object here; Minecraft writes a single number when min equals max.
            var json = new com.google.gson.JsonObject();
            if (min != null) json.addProperty("min", min);
            if (max != null) json.addProperty("max", max);
            return json;
        }

    }

}
