// Stand-in for Minecraft's MenuProvider (net.minecraft.world): names and makes the server's menu when a screen opens.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public interface MenuProvider extends MenuConstructor {

    /** getDisplayName */
    Component m_5446_();

}
