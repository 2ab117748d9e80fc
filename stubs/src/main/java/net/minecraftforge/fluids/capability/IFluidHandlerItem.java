// Stand-in for Forge's IFluidHandlerItem (net.minecraftforge.fluids.capability): the fluid tanks of an item stack.
package net.minecraftforge.fluids.capability;

import net.minecraft.world.item.ItemStack;

public interface IFluidHandlerItem extends IFluidHandler {

    /** The stack as it is after the fills and drains. */
    ItemStack getContainer();
}
