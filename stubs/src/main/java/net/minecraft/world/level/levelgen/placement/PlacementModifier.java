// Stand-in for Minecraft's PlacementModifier (net.minecraft.world.level.levelgen.placement): turns one position into the positions a placed feature is tried at.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;

public abstract class PlacementModifier {

    /** Dispatched on the registered modifier type. */
    public static final Codec<PlacementModifier> CODEC = BuiltInRegistries.PLACEMENT_MODIFIER_TYPE.m_194605_()
            .dispatch("type", PlacementModifier::m_183327_, PlacementModifierType::codec);

    /** getPositions */
    public abstract Stream<BlockPos> m_213676_(PlacementContext ctx, RandomSource random, BlockPos pos);

    /** type */
    public abstract PlacementModifierType<?> m_183327_();

}
