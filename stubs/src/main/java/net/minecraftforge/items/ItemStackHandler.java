// Stand-in for Forge's ItemStackHandler (net.minecraftforge.items): an item handler over a list of stacks.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

import java.util.Arrays;
import java.util.List;

public class ItemStackHandler implements IItemHandlerModifiable {
    /**
     * A fixed-size list: unlike Forge's handler this one has no setSize and no NBT saving or
     * loading, and a bad slot index throws the list's IndexOutOfBoundsException rather than
     * Forge's RuntimeException.
     */
    protected List<ItemStack> stacks;

    public ItemStackHandler() {
        this(1);
    }

    public ItemStackHandler(int size) {
        ItemStack[] array = new ItemStack[size];
        Arrays.fill(array, ItemStack.f_41583_);
        stacks = Arrays.asList(array);
    }

    @Override
    public int getSlots() {
        return stacks.size();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_() || !isItemValid(slot, stack)) return stack;
        ItemStack cur = stacks.get(slot);
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!cur.m_41619_()) {
            if (!ItemStack.m_150942_(cur, stack)) return stack;
            limit -= cur.m_41613_();
        }
        if (limit <= 0) return stack;
        int move = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            stacks.set(slot, cur.m_41619_() ? stack.m_255036_(move) : cur.m_255036_(cur.m_41613_() + move));
            onContentsChanged(slot);
        }
        return move == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - move);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack cur = stacks.get(slot);
        if (amount <= 0 || cur.m_41619_()) return ItemStack.f_41583_;
        int move = Math.min(amount, Math.min(cur.m_41613_(), cur.m_41741_()));
        if (!simulate) {
            stacks.set(slot, move == cur.m_41613_() ? ItemStack.f_41583_ : cur.m_255036_(cur.m_41613_() - move));
            onContentsChanged(slot);
        }
        return cur.m_255036_(move);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }
}
