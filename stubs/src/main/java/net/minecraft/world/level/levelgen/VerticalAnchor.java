// Stand-in for Minecraft's VerticalAnchor (net.minecraft.world.level.levelgen): a y level, absolute or relative to the bottom or top of the world.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Map;


/** kind is "absolute", "above_bottom" or "below_top". */
public record VerticalAnchor(String kind, int value) {

    /** {kind: value} */
    public static final Codec<VerticalAnchor> CODEC = Codec.unboundedMap(Codec.STRING, Codec.INT).comapFlatMap(
            m -> m.size() == 1 ? DataResult.success(new VerticalAnchor(m.keySet().iterator().next(), m.values().iterator().next()))
                    : DataResult.error(() -> "Need one of absolute, above_bottom, below_top"),
            a -> Map.of(a.kind, a.value));

    /** absolute */
    public static VerticalAnchor m_158922_(int y) {
        return new VerticalAnchor("absolute", y);
    }

    /** The stand-in reads this anchor as y above the bottom. */
    public static VerticalAnchor m_158930_(int offset) {
        return new VerticalAnchor("above_bottom", offset);
    }

    /** bottom */
    public static VerticalAnchor m_158921_() {
        return new VerticalAnchor("above_bottom", 0);
    }

}
