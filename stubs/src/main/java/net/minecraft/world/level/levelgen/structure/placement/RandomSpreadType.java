// Stand-in for Minecraft's RandomSpreadType (net.minecraft.world.level.levelgen.structure.placement): how a random spread picks an offset in its cell.
package net.minecraft.world.level.levelgen.structure.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.util.RandomSource;

public enum RandomSpreadType {
    LINEAR("linear"),
    TRIANGULAR("triangular");

    /** CODEC */
    public static final Codec<RandomSpreadType> f_205014_ = Codec.STRING.comapFlatMap(s -> {
        for (RandomSpreadType t : values()) if (t.name.equals(s)) return DataResult.success(t);
        return DataResult.error(() -> "Unknown spread type " + s);
    }, t -> t.name);

    private final String name;

    RandomSpreadType(String name) {
        this.name = name;
    }

    /** evaluate: an offset in [0, limit); triangular leans to the middle */
    public int m_227018_(RandomSource random, int limit) {
        return switch (this) {
            case LINEAR -> random.m_188503_(limit);
            case TRIANGULAR -> (random.m_188503_(limit) + random.m_188503_(limit)) / 2;
        };
    }
}
