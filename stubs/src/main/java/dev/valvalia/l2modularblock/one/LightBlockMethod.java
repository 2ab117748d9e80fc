// Stand-in for l2modularblock's LightBlockMethod (dev.valvalia.l2modularblock.one): gives the light level the block emits.
package dev.valvalia.l2modularblock.one;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface LightBlockMethod extends BlockMethod {

    int getLightValue(BlockState state, BlockGetter level, BlockPos pos);

}
