// Stand-in for Minecraft's SurfaceWaterDepthFilter (net.minecraft.world.level.levelgen.placement): keeps columns with at most so much water over their floor.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;

public class SurfaceWaterDepthFilter extends PlacementFilter {

    public static final Codec<SurfaceWaterDepthFilter> CODEC = Codec.INT.fieldOf("max_water_depth")
            .xmap(SurfaceWaterDepthFilter::new, f -> f.maxWaterDepth).codec();
    private static final PlacementModifierType<SurfaceWaterDepthFilter> TYPE = PlacementModifierType.register("surface_water_depth_filter", CODEC);

    private final int maxWaterDepth;

    private SurfaceWaterDepthFilter(int maxWaterDepth) {
        this.maxWaterDepth = maxWaterDepth;
    }

    /** forMaxDepth */
    public static SurfaceWaterDepthFilter m_191950_(int maxWaterDepth) {
        return new SurfaceWaterDepthFilter(maxWaterDepth);
    }

    /** The water depth is the surface (water counts) less the floor (water does not). */
    @Override
    protected boolean m_213917_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        int surface = ctx.m_191824_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_());
        int floor = ctx.m_191824_(Heightmap.Types.OCEAN_FLOOR, pos.m_123341_(), pos.m_123343_());
        return surface - floor <= maxWaterDepth;
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
