// Stand-in for l2library's BaseContainerMenu (dev.valvalia.l2library.base.menu.base): a menu with a drawn layout.
package dev.valvalia.l2library.base.menu.base;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.util.Lazy;

import org.jetbrains.annotations.Nullable;

public abstract class BaseContainerMenu<T extends BaseContainerMenu<T>> extends AbstractContainerMenu {

    /** The layout the screen draws, read when first asked for. */
    public final Lazy<MenuLayoutConfig> sprite;

    protected BaseContainerMenu(@Nullable MenuType<?> type, int wid, ResourceLocation layout) {
        super(type, wid);
        this.sprite = Lazy.of(() -> new MenuLayoutConfig(layout));
    }
}
