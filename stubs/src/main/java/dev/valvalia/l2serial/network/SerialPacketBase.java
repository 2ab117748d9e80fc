// Stand-in for l2serial's SerialPacketBase (dev.valvalia.l2serial.network): a packet the channel hands to the other side, which runs handle.
package dev.valvalia.l2serial.network;

import net.minecraft.world.entity.player.Player;

public interface SerialPacketBase<T extends SerialPacketBase<T>> {

    /** Runs on the receiving side; player is the receiving client's player, or the sending client's server player. */
    void handle(Player player);

}
