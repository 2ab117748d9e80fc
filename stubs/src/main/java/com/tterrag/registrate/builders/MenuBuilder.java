// Stand-in for Registrate's MenuBuilder (com.tterrag.registrate.builders): registers a menu type, and its screen on client setup.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.util.entry.MenuEntry;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Offers only register(); the onRegister and build() calls shared by Registrate's builders are
 * absent.
 */
public class MenuBuilder<T extends AbstractContainerMenu, SC extends Screen, S extends AbstractRegistrate<S>> {

    @FunctionalInterface
    public interface ForgeMenuFactory<T extends AbstractContainerMenu> {
        T create(MenuType<T> type, int windowId, Inventory inv, @Nullable FriendlyByteBuf buf);
    }

    @FunctionalInterface
    public interface ScreenFactory<M extends AbstractContainerMenu, T extends Screen> {
        T create(M menu, Inventory inv, Component title);
    }

    private final S owner;
    private final String name;
    private final ForgeMenuFactory<T> factory;
    private final NonNullSupplier<ScreenFactory<T, SC>> screenFactory;

    public MenuBuilder(S owner, String name, ForgeMenuFactory<T> factory, NonNullSupplier<ScreenFactory<T, SC>> screenFactory) {
        this.owner = owner;
        this.name = name;
        this.factory = factory;
        this.screenFactory = screenFactory;
    }

    public MenuEntry<T> register() {
        MenuEntry<T> ans = new MenuEntry<>(owner.simple(name, Registries.f_256798_, () -> new MenuType<>(factory::create)));
        owner.addModListener(FMLClientSetupEvent.class, e -> MenuScreens.m_96206_(ans.get(),
                (MenuScreens.ScreenConstructor<T, SC>) (menu, inv, title) -> screenFactory.get().create(menu, inv, title)));
        return ans;
    }

}
