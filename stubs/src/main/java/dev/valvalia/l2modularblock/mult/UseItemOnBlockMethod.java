// Stand-in for l2modularblock's UseItemOnBlockMethod (dev.valvalia.l2modularblock.mult): a player uses an item on the block; PASS lets the next method try.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public interface UseItemOnBlockMethod extends BlockMethod {

    InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
                                InteractionHand hand, BlockHitResult hit);

}
