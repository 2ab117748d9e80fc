// Stand-in for Minecraft's BlockPredicateFilter (net.minecraft.world.level.levelgen.placement): keeps positions a block predicate accepts.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class BlockPredicateFilter extends PlacementFilter {

    public static final Codec<BlockPredicateFilter> CODEC = BlockPredicate.CODEC.fieldOf("predicate")
            .xmap(BlockPredicateFilter::new, f -> f.predicate).codec();
    private static final PlacementModifierType<BlockPredicateFilter> TYPE = PlacementModifierType.register("block_predicate_filter", CODEC);

    private final BlockPredicate predicate;

    private BlockPredicateFilter(BlockPredicate predicate) {
        this.predicate = predicate;
    }

    public static BlockPredicateFilter forPredicate(BlockPredicate predicate) {
        return new BlockPredicateFilter(predicate);
    }

    @Override
    protected boolean m_213917_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        return predicate.test(ctx.m_191831_(), pos);
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
