// Stand-in for l2modularblock's ShapeBlockMethod (dev.valvalia.l2modularblock.one): gives the block's shape.
package dev.valvalia.l2modularblock.one;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface ShapeBlockMethod extends BlockMethod {

    VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context);

}
