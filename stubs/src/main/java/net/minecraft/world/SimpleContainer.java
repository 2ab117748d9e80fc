// Stand-in for Minecraft's SimpleContainer (net.minecraft.world): a container over a list of stacks.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;

    public SimpleContainer(ItemStack... stacks) {
        items = new ArrayList<>(List.of(stacks));
    }

    public SimpleContainer(int size) {
        items = new ArrayList<>(size);
        for (int i = 0; i < size; i++) items.add(ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack stack : items) if (!stack.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack ans = m_8020_(slot).m_41620_(count);
        if (!ans.m_41619_()) m_6596_();
        return ans;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack ans = m_8020_(slot);
        if (ans.m_41619_()) return ItemStack.f_41583_;
        items.set(slot, ItemStack.f_41583_);
        return ans;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Stores the stack at any count here, unlike Minecraft, which cuts a non-empty stack down
        // to getMaxStackSize.
        items.set(slot, stack);
        m_6596_();
    }

    /** addItem: merges into matching stacks, then empty slots; returns what did not fit */
    public ItemStack m_19173_(ItemStack stack) {
        ItemStack rest = stack.m_41777_();
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            ItemStack cur = items.get(i);
            if (!cur.m_41619_() && ItemStack.m_150942_(cur, rest)) {
                int move = Math.min(rest.m_41613_(), Math.min(m_6893_(), cur.m_41741_()) - cur.m_41613_());
                if (move > 0) {
                    cur.m_41769_(move);
                    rest.m_41774_(move);
                }
            }
        }
        for (int i = 0; i < items.size() && !rest.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, rest.m_41777_());
                rest.m_41764_(0);
            }
        }
        m_6596_();
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    /**
     * Does nothing here, unlike Minecraft, which tells each added listener of the change.
     */
    @Override
    public void m_6596_() {
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_);
        m_6596_();
    }
}
