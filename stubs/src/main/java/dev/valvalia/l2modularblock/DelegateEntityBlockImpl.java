// Stand-in for l2modularblock's DelegateEntityBlockImpl (dev.valvalia.l2modularblock): a DelegateBlock whose positions carry the block entity its BlockEntityBlockMethodImpl makes.
package dev.valvalia.l2modularblock;

import dev.valvalia.l2modularblock.impl.BlockEntityBlockMethodImpl;
import dev.valvalia.l2modularblock.tile_api.TickableBlockEntity;
import dev.valvalia.l2modularblock.type.BlockMethod;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity that is a TickableBlockEntity ticks every game tick. */
public class DelegateEntityBlockImpl extends DelegateBlock implements EntityBlock {

    protected DelegateEntityBlockImpl(BlockBehaviour.Properties p, BlockMethod... methods) {
        super(p, methods);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        BlockEntityBlockMethodImpl<?> m = first(BlockEntityBlockMethodImpl.class);
        return m == null ? null : m.createTileEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        return (l, pos, s, be) -> {
            if (be instanceof TickableBlockEntity tickable) tickable.tick();
        };
    }

}
