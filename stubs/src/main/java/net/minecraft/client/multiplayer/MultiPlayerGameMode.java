// Stand-in for Minecraft's MultiPlayerGameMode (net.minecraft.client.multiplayer): the client's actions sent to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;

public class MultiPlayerGameMode {

    private final ServerPlayer server;

    /** The client of the server's player given (client and server run in this process). */
    public MultiPlayerGameMode(ServerPlayer server) {
        this.server = server;
    }

    /** Brings the server up to date with the client's held item; client and server share it here, so nothing is sent. */
    public void m_105276_() {
    }

    /** handleInventoryButtonClick: the server presses the button on its menu, if that menu is still open and valid */
    public void m_105208_(int containerId, int buttonId) {
        var menu = server.f_36096_;
        // No spectator check here, unlike Minecraft's server handler, which skips spectators.
        if (menu != null && menu.f_38840_ == containerId && menu.m_6875_(server)) menu.m_6366_(server, buttonId);
    }

}
