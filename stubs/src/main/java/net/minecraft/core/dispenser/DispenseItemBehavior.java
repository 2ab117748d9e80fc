// Stand-in for Minecraft's DispenseItemBehavior (net.minecraft.core.dispenser): what a dispenser does with one kind of item.
package net.minecraft.core.dispenser;

import net.minecraft.core.BlockSource;
import net.minecraft.world.item.ItemStack;

public interface DispenseItemBehavior {

    /** dispense: acts with the stack and gives back what is left in the dispenser */
    ItemStack dispense(BlockSource source, ItemStack stack);
}
