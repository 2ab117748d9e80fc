// Stand-in for Minecraft's HeightRangePlacement (net.minecraft.world.level.levelgen.placement): the position moved to a drawn height in a range.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.VerticalAnchor;

public class HeightRangePlacement extends PlacementModifier {

    /**
     * Reads min_inclusive and max_inclusive directly; the game's codec reads a height field
     * holding a height provider, of which a uniform range is one kind.
     */
    public static final Codec<HeightRangePlacement> CODEC = RecordCodecBuilder.create(i -> i.group(
            VerticalAnchor.CODEC.fieldOf("min_inclusive").forGetter(h -> h.min),
            VerticalAnchor.CODEC.fieldOf("max_inclusive").forGetter(h -> h.max)
    ).apply(i, HeightRangePlacement::new));
    private static final PlacementModifierType<HeightRangePlacement> TYPE = PlacementModifierType.register("height_range", CODEC);

    private final VerticalAnchor min;
    private final VerticalAnchor max;

    private HeightRangePlacement(VerticalAnchor min, VerticalAnchor max) {
        this.min = min;
        this.max = max;
    }

    /** uniform */
    public static HeightRangePlacement m_191680_(VerticalAnchor min, VerticalAnchor max) {
        return new HeightRangePlacement(min, max);
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        int lo = resolve(min, ctx), hi = resolve(max, ctx);
        return lo > hi ? Stream.empty() : Stream.of(pos.m_175288_(lo + random.m_188503_(hi - lo + 1)));
    }

    private static int resolve(VerticalAnchor a, PlacementContext ctx) {
        var level = ctx.m_191831_();
        return switch (a.kind()) {
            case "above_bottom" -> level.m_141937_() + a.value();
            case "below_top" -> level.m_151558_() - 1 - a.value();
            default -> a.value();
        };
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
