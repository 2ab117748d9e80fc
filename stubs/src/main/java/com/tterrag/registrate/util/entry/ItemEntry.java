// Stand-in for Registrate's ItemEntry (com.tterrag.registrate.util.entry): a registered item.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Lacks Registrate's isIn and is checks.
 */
public class ItemEntry<T extends Item> extends RegistryEntry<T> implements ItemLike {

    public ItemEntry(RegistryEntry<T> entry) {
        super(entry);
    }

    /** asItem */
    @Override
    public Item m_5456_() {
        return get();
    }

    public ItemStack asStack() {
        return new ItemStack(get());
    }

    public ItemStack asStack(int count) {
        return new ItemStack(get(), count);
    }

}
