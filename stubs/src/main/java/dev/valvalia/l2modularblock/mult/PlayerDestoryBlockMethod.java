// Stand-in for l2modularblock's PlayerDestoryBlockMethod (dev.valvalia.l2modularblock.mult): a player breaks the block; the stand-in host has no player breaking, so nothing calls it.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public interface PlayerDestoryBlockMethod extends BlockMethod {

    void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player);

    boolean playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity be, ItemStack stack);

}
