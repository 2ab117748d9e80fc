// Stand-in for Minecraft's EntityBlock (net.minecraft.world.level.block): a block whose positions carry a block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface EntityBlock {

    /** The block entity the level creates when this block is placed. */
    @Nullable
    BlockEntity newBlockEntity(BlockPos pos, BlockState state);

    /** What the level runs each tick for the block entity; null for none. */
    @Nullable
    default <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return null;
    }

}
