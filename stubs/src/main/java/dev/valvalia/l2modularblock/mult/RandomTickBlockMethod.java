// Stand-in for l2modularblock's RandomTickBlockMethod (dev.valvalia.l2modularblock.mult): runs on the block's random ticks.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface RandomTickBlockMethod extends BlockMethod {

    void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random);

}
