// Stand-in for l2modularblock's PlacementBlockMethod (dev.valvalia.l2modularblock.mult): adjusts the state a block is placed with; null refuses the placement.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import javax.annotation.Nullable;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

public interface PlacementBlockMethod extends BlockMethod {

    @Nullable
    BlockState getStateForPlacement(BlockState state, BlockPlaceContext context);

}
