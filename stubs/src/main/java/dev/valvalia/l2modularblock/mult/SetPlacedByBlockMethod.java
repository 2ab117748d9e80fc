// Stand-in for l2modularblock's SetPlacedByBlockMethod (dev.valvalia.l2modularblock.mult): runs after a placer put the block down.
package dev.valvalia.l2modularblock.mult;

import dev.valvalia.l2modularblock.type.BlockMethod;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface SetPlacedByBlockMethod extends BlockMethod {

    void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack);

}
