// Stand-in for Minecraft's MenuType (net.minecraft.world.inventory): a kind of menu, which the client makes from the data the server sends.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {

    /** How the client makes its copy of the menu from the server's data (Forge's IContainerFactory). */
    public interface Factory<T extends AbstractContainerMenu> {
        T create(MenuType<T> type, int windowId, Inventory inv, @Nullable FriendlyByteBuf data);
    }

    private final Factory<T> factory;

    public MenuType(Factory<T> factory) {
        this.factory = factory;
    }

    /** create(windowId, inv, data): the client's copy */
    public T create(int windowId, Inventory inv, @Nullable FriendlyByteBuf data) {
        return factory.create(this, windowId, inv, data);
    }

}
