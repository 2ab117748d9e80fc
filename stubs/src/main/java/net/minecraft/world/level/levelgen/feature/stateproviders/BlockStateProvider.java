// Stand-in for Minecraft's BlockStateProvider (net.minecraft.world.level.levelgen.feature.stateproviders): picks a block state for a position.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockStateProvider {

    /** {"type": "minecraft:simple_state_provider", "state"} or {"type": "minecraft:weighted_state_provider", "entries"} */
    public static final Codec<BlockStateProvider> CODEC = ResourceLocation.f_135803_.partialDispatch("type",
            p -> p instanceof SimpleStateProvider ? DataResult.success(new ResourceLocation("minecraft", "simple_state_provider"))
                    : p instanceof WeightedStateProvider ? DataResult.success(new ResourceLocation("minecraft", "weighted_state_provider"))
                    : DataResult.error(() -> "Cannot write block state provider " + p),
            id -> switch (id.toString()) {
                // Only simple and weighted providers decode here; other ids give an error, while
                // the game also registers types such as noise and rotated block providers.
                case "minecraft:simple_state_provider" -> DataResult.success(SimpleStateProvider.CODEC);
                case "minecraft:weighted_state_provider" -> DataResult.success(WeightedStateProvider.CODEC);
                default -> DataResult.error(() -> "Unknown block state provider " + id);
            });

    /** simple(Block) */
    public static SimpleStateProvider m_191382_(Block block) {
        return new SimpleStateProvider(block.m_49966_());
    }

    /** getState */
    public abstract BlockState m_213972_(RandomSource random, BlockPos pos);

}
