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

    /**
     * moveItemStackTo: moves the stack into slots start (incl.) to end (excl.), from the end when reverse: first onto stacks of
     * the same item, then into empty slots that take it; true when any of it moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (boolean empty : new boolean[]{false, true}) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.m_7993_();
                if (empty != in.m_41619_() || !slot.m_5857_(stack)) continue;
                if (!empty && !ItemStack.m_150942_(in, stack)) continue;
                int room = Math.min(slot.m_5866_(stack), stack.m_41741_()) - in.m_41613_();
                if (room <= 0) continue;
                int n = Math.min(room, stack.m_41613_());
                slot.m_5852_(stack.m_255036_(in.m_41613_() + n));
                stack.m_41774_(n);
                moved = true;
            }
        }
        return moved;
    }

    /** clickMenuButton: the client pressed button id of this menu */
    public boolean m_6366_(Player player, int id) {
        return false;
    }

    /** quickMoveStack */
    public abstract ItemStack m_7648_(Player player, int index);

    /** removed: the menu closed for the player */
    public void m_6877_(Player player) {
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

}
