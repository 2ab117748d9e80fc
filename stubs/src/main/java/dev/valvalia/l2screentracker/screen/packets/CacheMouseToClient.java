// Stand-in for l2screentracker's CacheMouseToClient (dev.valvalia.l2screentracker.screen.packets): tells the client to keep the mouse where it is while the next screen opens; input only.
package dev.valvalia.l2screentracker.screen.packets;

import dev.valvalia.l2serial.network.SerialPacketBase;

import net.minecraft.world.entity.player.Player;

public record CacheMouseToClient() implements SerialPacketBase<CacheMouseToClient> {

    @Override
    public void handle(Player player) {
    }
}
