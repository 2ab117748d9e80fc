// Stand-in for Minecraft's AbstractContainerMenu (net.minecraft.world.inventory): what an open container screen shows, on each side.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {

    @Nullable
    private final MenuType<?> menuType;
    /** containerId */
    public final int f_38840_;

    /** slots */
    public final java.util.List<Slot> f_38839_ = new java.util.ArrayList<>();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** addSlot: the slot gets its index in the menu */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** clickMenuButton: the client pressed button id of this menu */
    public boolean m_6366_(Player player, int id) {
        return false;
    }

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** stillValid */
    public abstract boolean m_6875_(Player player);

}
