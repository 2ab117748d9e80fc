// Stand-in for l2screentracker's PlayerSlot (dev.valvalia.l2screentracker.screen.source): a slot of a player's inventory that a screen click refers to.
package dev.valvalia.l2screentracker.screen.source;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class PlayerSlot<T> {

    /** The stack in this slot of the player's inventory. */
    public abstract ItemStack getItem(Player player);

}
