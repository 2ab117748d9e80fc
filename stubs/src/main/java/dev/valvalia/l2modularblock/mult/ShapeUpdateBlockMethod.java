// Stand-in for l2modularblock's ShapeUpdateBlockMethod (dev.valvalia.l2modularblock.mult): the state a block takes after a neighbour changed.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface ShapeUpdateBlockMethod extends BlockMethod {

    /** current is what the earlier methods made of old; air removes the block. */
    BlockState updateShape(Block self, BlockState current, BlockState old, Direction dir, BlockState neighbour,
                           LevelAccessor level, BlockPos pos, BlockPos neighbourPos);

}
