// Stand-in for l2library's PlayerCapabilityTemplate (dev.valvalia.l2library.capability.player): base of a data object attached to a player.
package dev.valvalia.l2library.capability.player;

import dev.valvalia.l2library.capability.entity.GeneralCapabilityTemplate;

import net.minecraft.world.entity.player.Player;

public class PlayerCapabilityTemplate<T extends PlayerCapabilityTemplate<T>> extends GeneralCapabilityTemplate<Player, T> {

    /** The player this data belongs to, set when the data is made. */
    public Player player;

    public void tick() {
    }

}
