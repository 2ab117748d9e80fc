// Stand-in for l2modularblock's AnimateTickBlockMethod (dev.valvalia.l2modularblock.mult): client-side display tick of the block (particles).
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface AnimateTickBlockMethod extends BlockMethod {

    void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random);

}
