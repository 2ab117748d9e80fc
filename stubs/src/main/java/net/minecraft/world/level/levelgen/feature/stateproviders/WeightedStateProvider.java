// Stand-in for Minecraft's WeightedStateProvider (net.minecraft.world.level.levelgen.feature.stateproviders): a state picked by weight.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.random.SimpleWeightedRandomList;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class WeightedStateProvider extends BlockStateProvider {

    public static final Codec<WeightedStateProvider> CODEC = SimpleWeightedRandomList.wrappedCodec(BlockState.CODEC)
            .fieldOf("entries").xmap(WeightedStateProvider::new, p -> p.weightedList).codec();

    private final SimpleWeightedRandomList<BlockState> weightedList;

    public WeightedStateProvider(SimpleWeightedRandomList<BlockState> weightedList) {
        if (weightedList.isEmpty()) throw new IllegalArgumentException("WeightedStateProvider with no states");
        this.weightedList = weightedList;
    }

    @Override
    public BlockState m_213972_(RandomSource random, BlockPos pos) {
        // A draw that finds nothing gives air in this stub, where the game's provider throws
        // instead.
        return weightedList.getRandomValue(random).orElse(Blocks.AIR.m_49966_());
    }

}
