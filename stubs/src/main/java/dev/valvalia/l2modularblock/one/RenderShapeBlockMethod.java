// Stand-in for l2modularblock's RenderShapeBlockMethod (dev.valvalia.l2modularblock.one): how the block is drawn.
package dev.valvalia.l2modularblock.one;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

public interface RenderShapeBlockMethod extends BlockMethod {

    RenderShape getRenderShape(BlockState state);

}
