// Stand-in for Minecraft's EnvironmentScanPlacement (net.minecraft.world.level.levelgen.placement): walks from the position until a target block is found.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

public class EnvironmentScanPlacement extends PlacementModifier {

    /**
     * Any text but up reads as down here, where the game's codec rejects it.
     */
    public static final Codec<EnvironmentScanPlacement> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.xmap(s -> s.equals("up") ? Direction.UP : Direction.DOWN, d -> d == Direction.UP ? "up" : "down")
                    .fieldOf("direction_of_search").forGetter(e -> e.direction),
            BlockPredicate.CODEC.fieldOf("target_condition").forGetter(e -> e.target),
            BlockPredicate.CODEC.fieldOf("allowed_search_condition").forGetter(e -> e.allowed),
            Codec.intRange(1, 32).fieldOf("max_steps").forGetter(e -> e.maxSteps)
    ).apply(i, EnvironmentScanPlacement::new));
    private static final PlacementModifierType<EnvironmentScanPlacement> TYPE = PlacementModifierType.register("environment_scan", CODEC);

    private final Direction direction;
    private final BlockPredicate target;
    private final BlockPredicate allowed;
    private final int maxSteps;

    private EnvironmentScanPlacement(Direction direction, BlockPredicate target, BlockPredicate allowed, int maxSteps) {
        this.direction = direction;
        this.target = target;
        this.allowed = allowed;
        this.maxSteps = maxSteps;
    }

    /** scanningFor(direction, target, allowed, maxSteps) */
    public static EnvironmentScanPlacement m_191657_(Direction direction, BlockPredicate target, BlockPredicate allowed, int maxSteps) {
        return new EnvironmentScanPlacement(direction, target, allowed, maxSteps);
    }

    /** The first position, within maxSteps through allowed blocks, where the target holds. */
    @Override
    public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        var level = ctx.m_191831_();
        BlockPos at = pos;
        // The game's scan first drops an origin the allowed condition rejects and stops at the
        // build height limit; this loop does neither.
        for (int i = 0; i < maxSteps; i++) {
            if (target.test(level, at)) return Stream.of(at);
            if (!allowed.test(level, at)) return Stream.empty();
            at = at.m_121945_(direction);
        }
        return target.test(level, at) ? Stream.of(at) : Stream.empty();
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
