// Stand-in for Forge's RegisterColorHandlersEvent (net.minecraftforge.client.event): posted on the mod bus for item tints.
package net.minecraftforge.client.event;

import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.Event;

public class RegisterColorHandlersEvent extends Event {

    public static class Item extends RegisterColorHandlersEvent {

        public void register(ItemColor color, ItemLike... items) {
            for (ItemLike item : items) ItemColors.COLORS.put(item.m_5456_(), color);
        }
    }
}
