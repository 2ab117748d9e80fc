// Stand-in for l2modularblock's OnReplacedBlockMethod (dev.valvalia.l2modularblock.mult): runs when another state takes the block's place.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface OnReplacedBlockMethod extends BlockMethod {

    void onReplaced(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moving);

}
