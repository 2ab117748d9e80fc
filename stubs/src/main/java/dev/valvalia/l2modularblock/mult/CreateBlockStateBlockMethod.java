// Stand-in for l2modularblock's CreateBlockStateBlockMethod (dev.valvalia.l2modularblock.mult): adds properties to the block's state definition.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public interface CreateBlockStateBlockMethod extends BlockMethod {

    void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder);

}
