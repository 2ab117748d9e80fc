// Stand-in for Minecraft's Inventory (net.minecraft.world.entity.player): a player's 36 main slots, armour and offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.Arrays;
import java.util.List;

public class Inventory implements Container {
    /** items: 9 hotbar slots, then 27 more */
    public final List<ItemStack> f_35974_ = filled(36);
    /** armor */
    public final List<ItemStack> f_35975_ = filled(4);
    /** offhand */
    public final List<ItemStack> f_35976_ = filled(1);
    /** selected hotbar slot */
    public int f_35977_;
    /** items under its plain name: the same list */
    public final List<ItemStack> items = f_35974_;
    /** selected under its plain name, kept in step with f_35977_: whoever sets one sets both */
    public int selected;
    /** player */
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    private static List<ItemStack> filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
        return Arrays.asList(stacks);
    }

    private List<List<ItemStack>> compartments() {
        return List.of(f_35974_, f_35975_, f_35976_);
    }

    /** getSelected */
    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    /** getFreeSlot: first empty main slot, or -1 */
    public int m_36050_() {
        for (int i = 0; i < f_35974_.size(); i++) if (f_35974_.get(i).m_41619_()) return i;
        return -1;
    }

    /** add: merges into matching stacks, then empty slots; the stack keeps what did not fit; true if all went in */
    public boolean m_36054_(ItemStack stack) {
        // True only when all of the stack fits here, unlike Minecraft, which returns true once any
        // part goes in and, for a creative player, voids the rest.
        if (stack.m_41619_()) return false;
        for (ItemStack cur : f_35974_) {
            if (stack.m_41619_()) break;
            if (!cur.m_41619_() && ItemStack.m_150942_(cur, stack)) {
                int move = Math.min(stack.m_41613_(), Math.min(cur.m_41741_(), m_6893_()) - cur.m_41613_());
                if (move > 0) {
                    cur.m_41769_(move);
                    stack.m_41774_(move);
                }
            }
        }
        while (!stack.m_41619_()) {
            int free = m_36050_();
            if (free < 0) return false;
            int move = Math.min(stack.m_41613_(), stack.m_41741_());
            f_35974_.set(free, stack.m_255036_(move));
            stack.m_41774_(move);
        }
        return true;
    }

    /** Each stack gets its item's inventoryTick. */
    public ItemStack getItem(int slot) {
        return m_8020_(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        m_6836_(slot, stack);
    }

    public boolean add(ItemStack stack) {
        return m_36054_(stack);
    }

    public void tick() {
        for (List<ItemStack> list : compartments()) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                // Only the selected main slot is flagged as selected here; Minecraft flags the
                // slot whose index equals the selected one in every compartment, armour and
                // offhand included.
                if (!stack.m_41619_())
                    stack.m_41720_().m_6883_(stack, f_35978_.m_9236_(), f_35978_, i, list == f_35974_ && i == f_35977_);
            }
        }
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public boolean m_7983_() {
        for (List<ItemStack> list : compartments()) for (ItemStack stack : list) if (!stack.m_41619_()) return false;
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (List<ItemStack> list : compartments()) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_8020_(slot);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack.m_41620_(count);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (List<ItemStack> list : compartments()) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    /**
     * Does nothing here; Minecraft counts the change.
     */
    @Override
    public void m_6596_() {
    }

    /**
     * Only the owner here; Minecraft accepts any player within 8 blocks of an owner that has not
     * been removed.
     */
    @Override
    public boolean m_6542_(Player player) {
        return player == f_35978_;
    }

    @Override
    public void m_6211_() {
        for (List<ItemStack> list : compartments()) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.f_41583_);
    }

    /** placeItemBackInInventory: what does not fit is dropped at the player */
    public void m_150079_(ItemStack stack) {
        if (!m_36054_(stack) && !stack.m_41619_()) f_35978_.m_36176_(stack, false);
    }
}
