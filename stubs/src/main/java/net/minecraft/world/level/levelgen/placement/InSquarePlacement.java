// Stand-in for Minecraft's InSquarePlacement (net.minecraft.world.level.levelgen.placement): the position moved to a random column of its 16x16 square.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class InSquarePlacement extends PlacementModifier {

    private static final InSquarePlacement INSTANCE = new InSquarePlacement();
    public static final Codec<InSquarePlacement> CODEC = Codec.unit(INSTANCE);
    private static final PlacementModifierType<InSquarePlacement> TYPE = PlacementModifierType.register("in_square", CODEC);

    /** spread */
    public static InSquarePlacement m_191715_() {
        return INSTANCE;
    }

    @Override
    public Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        return Stream.of(pos.m_7918_(random.m_188503_(16), 0, random.m_188503_(16)));
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
