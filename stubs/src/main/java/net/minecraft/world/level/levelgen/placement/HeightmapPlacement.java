// Stand-in for Minecraft's HeightmapPlacement (net.minecraft.world.level.levelgen.placement): the position moved to the top of its column by a heightmap.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapPlacement extends PlacementModifier {

    public static final Codec<HeightmapPlacement> CODEC = Heightmap.Types.f_64274_.fieldOf("heightmap")
            .xmap(HeightmapPlacement::new, h -> h.heightmap).codec();
    private static final PlacementModifierType<HeightmapPlacement> TYPE = PlacementModifierType.register("heightmap", CODEC);

    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) {
        this.heightmap = heightmap;
    }

    /** onHeightmap */
    public static HeightmapPlacement m_191702_(Heightmap.Types heightmap) {
        return new HeightmapPlacement(heightmap);
    }

    /** Nothing where the column is empty down to the bottom of the level. */
    @Override
    public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        int y = ctx.m_191824_(heightmap, pos.m_123341_(), pos.m_123343_());
        return y > ctx.m_191831_().m_141937_() ? Stream.of(pos.m_175288_(y)) : Stream.empty();
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
