// Stand-in for l2screentracker's ClickedPlayerSlotResult (dev.valvalia.l2screentracker.click.writable): the stack a click found, its slot, and how to write it back.
package dev.valvalia.l2screentracker.click.writable;

import dev.valvalia.l2screentracker.screen.source.PlayerSlot;

import net.minecraft.world.item.ItemStack;

public record ClickedPlayerSlotResult(ItemStack stack, PlayerSlot<?> slot, Callback container) {

    /** The container holding the clicked slot. */
    public interface Callback {

        /** Tells the container its slot changed. */
        void update();

    }

}
