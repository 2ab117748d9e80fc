// Stand-in for Minecraft's PlacementFilter (net.minecraft.world.level.levelgen.placement): a modifier that keeps or drops the position it is given.
package net.minecraft.world.level.levelgen.placement;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class PlacementFilter extends PlacementModifier {

    @Override
    public final Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        return m_213917_(ctx, random, pos) ? Stream.of(pos) : Stream.empty();
    }

    /** shouldPlace */
    protected abstract boolean m_213917_(PlacementContext ctx, RandomSource random, BlockPos pos);

}
