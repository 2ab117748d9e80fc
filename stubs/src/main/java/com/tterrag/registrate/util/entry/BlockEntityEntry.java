// Stand-in for Registrate's BlockEntityEntry (com.tterrag.registrate.util.entry): a registered block entity type.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityEntry<T extends BlockEntity> extends RegistryEntry<BlockEntityType<T>> {

    public BlockEntityEntry(RegistryEntry<BlockEntityType<T>> entry) {
        super(entry);
    }

}
