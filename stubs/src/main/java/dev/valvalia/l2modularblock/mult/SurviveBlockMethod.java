// Stand-in for l2modularblock's SurviveBlockMethod (dev.valvalia.l2modularblock.mult): whether the block can stay where it is.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface SurviveBlockMethod extends BlockMethod {

    boolean canSurvive(BlockState state, LevelReader level, BlockPos pos);

}
