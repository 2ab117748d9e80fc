// Stand-in for Minecraft's BlockStateProvider (net.minecraft.world.level.levelgen.feature.stateproviders): picks a block state for a position.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockStateProvider {

    /** Only simple (single state) providers are written and read so far: as their block state. */
    public static final Codec<BlockStateProvider> CODEC = BlockState.CODEC.flatXmap(
            state -> DataResult.success(new SimpleStateProvider(state)),
            p -> p instanceof SimpleStateProvider s ? DataResult.success(s.state)
                    : DataResult.error(() -> "Cannot encode block state provider " + p));

    /** simple(Block) */
    public static SimpleStateProvider m_191382_(Block block) {
        return new SimpleStateProvider(block.m_49966_());
    }

    /** getState */
    public abstract BlockState m_213972_(RandomSource random, BlockPos pos);

}
