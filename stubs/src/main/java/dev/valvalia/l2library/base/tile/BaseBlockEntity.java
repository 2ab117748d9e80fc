// Stand-in for l2library's BaseBlockEntity (dev.valvalia.l2library.base.tile): base block entity whose @SerialField fields are its data.
package dev.valvalia.l2library.base.tile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BaseBlockEntity extends BlockEntity {

    public BaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** Sends the data to clients; client and server share this object here, so they already see it. */
    public void sync() {
    }

}
