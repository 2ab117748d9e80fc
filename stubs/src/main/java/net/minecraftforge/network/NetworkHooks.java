// Stand-in for Forge's NetworkHooks (net.minecraftforge.network): opens a menu on the server and its screen on the client.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public class NetworkHooks {

    private static int nextId;

    /**
     * The menu open before is closed; the server's menu becomes the player's open menu; the client (when this process has one)
     * makes its copy from the data written by extraData, and opens the screen registered for it.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        player.m_6915_();
        // One counter for all players; Forge advances the player's own container counter, which
        // wraps within 1 to 100.
        int id = ++nextId;
        var menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // Forge also sends the client an open-screen packet with the extra data and starts syncing
        // the menu; here the client copy is built directly and its slots copied once.
        player.f_36096_ = menu;
        var mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        var buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        var clientMenu = menu.m_6772_().create(id, mc.f_91074_.m_150109_(), buf);
        // the server sends the open menu's slots, and the client's copy takes them
        for (int i = 0; i < Math.min(menu.f_38839_.size(), clientMenu.f_38839_.size()); i++)
            clientMenu.f_38839_.get(i).m_5852_(menu.f_38839_.get(i).m_7993_().m_41777_());
        mc.f_91074_.f_36096_ = clientMenu;
        mc.m_91152_(MenuScreens.create(clientMenu, mc.f_91074_.m_150109_(), provider.m_5446_()));
    }

}
