// Stand-in for l2modularblock's DefaultStateBlockMethod (dev.valvalia.l2modularblock.mult): sets values on the block's default state.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.world.level.block.state.BlockState;

public interface DefaultStateBlockMethod extends BlockMethod {

    BlockState getDefaultState(BlockState state);

}
