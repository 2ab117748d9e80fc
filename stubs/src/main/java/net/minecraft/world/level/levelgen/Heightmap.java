// Stand-in for Minecraft's Heightmap (net.minecraft.world.level.levelgen): the kinds of column height a level can report.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class Heightmap {

    public enum Types {
        WORLD_SURFACE_WG,
        WORLD_SURFACE,
        OCEAN_FLOOR_WG,
        OCEAN_FLOOR,
        MOTION_BLOCKING,
        MOTION_BLOCKING_NO_LEAVES;

        /** CODEC: by constant name */
        public static final Codec<Types> f_64274_ = Codec.STRING.comapFlatMap(s -> {
            for (Types t : values()) {
                if (t.name().equals(s)) {
                    return DataResult.success(t);
                }
            }
            return DataResult.error(() -> "Unknown heightmap type: " + s);
        }, Types::name);
    }

}
