// Stand-in for l2modularblock's UseWithoutItemBlockMethod (dev.valvalia.l2modularblock.mult): a player uses the block with the main hand, after no item use took the click.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface UseWithoutItemBlockMethod extends BlockMethod {

    InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit);

}
