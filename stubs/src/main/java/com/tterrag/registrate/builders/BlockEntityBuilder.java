// Stand-in for Registrate's BlockEntityBuilder (com.tterrag.registrate.builders): builds one block entity type for the blocks given.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.BlockEntityEntry;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Takes only valid blocks before register(); Registrate's renderer option and its shared
 * onRegister and build() calls are absent.
 */
public class BlockEntityBuilder<T extends BlockEntity, S extends AbstractRegistrate<S>> {

    @FunctionalInterface
    public interface BlockEntityFactory<T extends BlockEntity> {
        T create(BlockEntityType<T> type, BlockPos pos, BlockState state);
    }

    private final S owner;
    private final String name;
    private final BlockEntityFactory<T> factory;
    private final List<Supplier<? extends Block>> blocks = new ArrayList<>();
    private BlockEntityEntry<T> entry;

    public BlockEntityBuilder(S owner, String name, BlockEntityFactory<T> factory) {
        this.owner = owner;
        this.name = name;
        this.factory = factory;
    }

    @SafeVarargs
    public final BlockEntityBuilder<T, S> validBlocks(Supplier<? extends Block>... blocks) {
        this.blocks.addAll(List.of(blocks));
        return this;
    }

    public BlockEntityEntry<T> register() {
        entry = new BlockEntityEntry<>(owner.<BlockEntityType<?>, BlockEntityType<T>>simple(name, Registries.BLOCK_ENTITY_TYPE, () -> {
            Set<Block> valid = new HashSet<>();
            blocks.forEach(b -> valid.add(b.get()));
            return new BlockEntityType<>((pos, state) -> factory.create(entry.get(), pos, state), valid);
        }));
        return entry;
    }

}
