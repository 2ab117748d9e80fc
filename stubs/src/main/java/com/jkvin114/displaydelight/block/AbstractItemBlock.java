// Stand-in for DisplayDelight's AbstractItemBlock (com.jkvin114.displaydelight.block): a placed food display standing for one item.
package com.jkvin114.displaydelight.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractItemBlock extends Block {

    private final Item item;

    protected AbstractItemBlock(Properties properties, Item item) {
        super(properties);
        this.item = item;
    }

    public ItemStack getStackFor() {
        return new ItemStack(item);
    }

}
