// Stand-in for l2modularblock's EntityInsideBlockMethod (dev.valvalia.l2modularblock.one): an entity's box overlaps the block.
package dev.valvalia.l2modularblock.one;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface EntityInsideBlockMethod extends BlockMethod {

    void entityInside(BlockState state, Level level, BlockPos pos, Entity entity);

}
