// Stand-in for l2library's BaseContainerScreen (dev.valvalia.l2library.base.menu.base): the screen of a BaseContainerMenu; nothing is drawn here.
package dev.valvalia.l2library.base.menu.base;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class BaseContainerScreen<T extends BaseContainerMenu<T>> extends AbstractContainerScreen<T> {

    public BaseContainerScreen(T menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    /** Presses a menu button: input, which this host has none of. */
    protected void click(int button) {
    }
}
