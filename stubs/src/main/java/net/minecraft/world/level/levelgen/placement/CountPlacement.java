// Stand-in for Minecraft's CountPlacement (net.minecraft.world.level.levelgen.placement): the position repeated a number of times.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

public class CountPlacement extends PlacementModifier {

    /**
     * Any count is read here, while the game's codec limits it to 0 through 256.
     */
    public static final Codec<CountPlacement> CODEC = IntProvider.CODEC.fieldOf("count").xmap(CountPlacement::new, c -> c.count).codec();
    private static final PlacementModifierType<CountPlacement> TYPE = PlacementModifierType.register("count", CODEC);

    private final IntProvider count;

    private CountPlacement(IntProvider count) {
        this.count = count;
    }

    /** of */
    public static CountPlacement m_191628_(int count) {
        return new CountPlacement(ConstantInt.m_146483_(count));
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        return IntStream.range(0, count.sample(random)).mapToObj(i -> pos);
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
