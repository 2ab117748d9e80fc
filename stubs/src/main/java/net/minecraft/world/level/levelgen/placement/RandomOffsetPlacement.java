// Stand-in for Minecraft's RandomOffsetPlacement (net.minecraft.world.level.levelgen.placement): the position moved up by a drawn offset.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;

public class RandomOffsetPlacement extends PlacementModifier {

    /**
     * Only y_spread is read; the game also reads xz_spread, shifts x and z by it, and bounds both
     * spreads to -16 through 16.
     */
    public static final Codec<RandomOffsetPlacement> CODEC = IntProvider.CODEC.fieldOf("y_spread")
            .xmap(RandomOffsetPlacement::new, r -> r.ySpread).codec();
    private static final PlacementModifierType<RandomOffsetPlacement> TYPE = PlacementModifierType.register("random_offset", CODEC);

    private final IntProvider ySpread;

    private RandomOffsetPlacement(IntProvider ySpread) {
        this.ySpread = ySpread;
    }

    /** vertical */
    public static RandomOffsetPlacement m_191877_(IntProvider ySpread) {
        return new RandomOffsetPlacement(ySpread);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        return Stream.of(pos.m_7918_(0, ySpread.sample(random), 0));
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
