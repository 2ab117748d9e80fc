// Stand-in for l2modularblock's BlockEntityBlockMethodImpl (dev.valvalia.l2modularblock.impl): gives the block a block entity of the registered type.
package dev.valvalia.l2modularblock.impl;

import dev.valvalia.l2modularblock.type.BlockMethod;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityBlockMethodImpl<T extends BlockEntity> implements BlockMethod {

    private final Supplier<? extends BlockEntityType<? extends T>> type;
    private final Class<T> cls;

    public BlockEntityBlockMethodImpl(Supplier<? extends BlockEntityType<? extends T>> type, Class<T> cls) {
        this.type = type;
        this.cls = cls;
    }

    /** The block entity for the state placed at pos; null for none. */
    @Nullable
    public T createTileEntity(BlockPos pos, BlockState state) {
        return type.get().create(pos, state);
    }

    public Class<T> getEntityClass() {
        return cls;
    }

}
