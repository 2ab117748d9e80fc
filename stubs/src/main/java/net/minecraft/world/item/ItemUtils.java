// Stand-in for Minecraft's ItemUtils (net.minecraft.world.item): helpers for items used up into others.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {

    /** createFilledResult: one of the held stack becomes the result; a creative player keeps the held stack and gets the result too, a stack of one is replaced, else the result goes to the inventory (or is dropped) */
    public static ItemStack m_41813_(ItemStack held, Player player, ItemStack result) {
        // Unlike Minecraft, which gives a creative player the result only if the inventory lacks
        // it, this always adds it.
        if (player.m_150110_().f_35937_) {
            player.m_150109_().m_36054_(result);
            return held;
        }
        held.m_41774_(1);
        if (held.m_41619_()) return result;
        if (!player.m_150109_().m_36054_(result)) player.m_36176_(result, false);
        return held;
    }

    /** startUsingInstantly: starts using the held item */
    public static InteractionResultHolder<ItemStack> startUsingInstantly(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }
}
