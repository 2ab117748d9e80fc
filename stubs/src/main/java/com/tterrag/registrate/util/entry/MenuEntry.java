// Stand-in for Registrate's MenuEntry (com.tterrag.registrate.util.entry): a registered menu type.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuEntry<T extends AbstractContainerMenu> extends RegistryEntry<MenuType<T>> {

    public MenuEntry(RegistryEntry<MenuType<T>> entry) {
        super(entry);
    }

}
