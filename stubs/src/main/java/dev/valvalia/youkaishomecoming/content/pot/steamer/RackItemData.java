// Stand-in for Youkai's Homecoming's RackItemData (dev.valvalia.youkaishomecoming.content.pot.steamer): one slot of a steamer rack.
package dev.valvalia.youkaishomecoming.content.pot.steamer;

import net.minecraft.world.item.ItemStack;

public class RackItemData {

    public ItemStack stack = ItemStack.f_41583_;

    public void setStack(SteamerBlockEntity be, ItemStack stack) {
        this.stack = stack;
        be.m_6596_();
    }

}
