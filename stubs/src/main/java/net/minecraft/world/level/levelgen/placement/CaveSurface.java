// Stand-in for Minecraft's CaveSurface (net.minecraft.world.level.levelgen.placement): a cave's floor or ceiling.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Direction;

/**
 * Unlike the game's enum, this stub does not implement StringRepresentable, so its id is reached
 * only through CODEC.
 */
public enum CaveSurface {
    CEILING(Direction.UP, 1, "ceiling"),
    FLOOR(Direction.DOWN, -1, "floor");

    public static final Codec<CaveSurface> CODEC = Codec.STRING.comapFlatMap(s -> {
        for (CaveSurface c : values()) if (c.id.equals(s)) return DataResult.success(c);
        return DataResult.error(() -> "Unknown cave surface " + s);
    }, c -> c.id);

    private final Direction direction;
    private final int y;
    private final String id;

    CaveSurface(Direction direction, int y, String id) {
        this.direction = direction;
        this.y = y;
        this.id = id;
    }

    /** From the open space towards the surface. */
    public Direction getDirection() {
        return direction;
    }

    public int getY() {
        return y;
    }
}
