// Stand-in for Minecraft's MenuConstructor (net.minecraft.world.inventory): makes a menu for a player.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

@FunctionalInterface
public interface MenuConstructor {

    /** createMenu */
    @Nullable
    AbstractContainerMenu m_7208_(int containerId, Inventory inv, Player player);

}
