// Stand-in for l2modularblock's OnPlaceBlockMethod (dev.valvalia.l2modularblock.mult): runs when the block's state is set in a level.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface OnPlaceBlockMethod extends BlockMethod {

    void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving);

}
