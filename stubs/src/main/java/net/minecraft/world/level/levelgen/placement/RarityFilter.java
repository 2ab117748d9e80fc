// Stand-in for Minecraft's RarityFilter (net.minecraft.world.level.levelgen.placement): keeps the position with chance 1 in n.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class RarityFilter extends PlacementFilter {

    public static final Codec<RarityFilter> CODEC = Codec.intRange(1, Integer.MAX_VALUE).fieldOf("chance")
            .xmap(RarityFilter::new, r -> r.chance).codec();
    private static final PlacementModifierType<RarityFilter> TYPE = PlacementModifierType.register("rarity_filter", CODEC);

    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    /** onAverageOnceEvery */
    public static RarityFilter m_191900_(int chance) {
        return new RarityFilter(chance);
    }

    @Override
    protected boolean m_213917_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        return random.m_188501_() < 1.0F / chance;
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
