// Stand-in for Registrate's BlockEntry (com.tterrag.registrate.util.entry): a registered block; as an ItemLike it is the block's item.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public class BlockEntry<T extends Block> extends RegistryEntry<T> implements ItemLike {

    public BlockEntry(RegistryEntry<T> entry) {
        super(entry);
    }

    public net.minecraft.world.item.ItemStack asStack() {
        return new net.minecraft.world.item.ItemStack(m_5456_());
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return get().m_5456_();
    }

}
