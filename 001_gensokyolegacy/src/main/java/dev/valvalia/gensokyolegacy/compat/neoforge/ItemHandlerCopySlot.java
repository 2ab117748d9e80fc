/*
 * Adapts an item-handler slot to a plain menu Slot. The base class is bound to an empty, zero-size
 * container, and insert checks, reads, limits and pickup checks are all forwarded to an inner
 * SlotItemHandler. Each read or write records the stack it saw in cached. Removing items works on
 * a copy of the current stack and then stores the remainder back in the handler.
 */
package dev.valvalia.gensokyolegacy.compat.neoforge;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.SlotItemHandler;

public class ItemHandlerCopySlot extends Slot {

	private static final Container EMPTY = new SimpleContainer(0);

	private final SlotItemHandler delegate;

	private ItemStack cached;

	public ItemHandlerCopySlot(IItemHandler inv, int idx, int x, int y) {
		super(EMPTY, 0, x, y);
		delegate = new SlotItemHandler(inv, idx, x, y);
	}

	public boolean m_5857_(ItemStack stack) {
		return delegate.m_5857_(stack);
	}

	@Override
	public ItemStack m_7993_() {
		return cached = delegate.m_7993_();
	}

	@Override
	public void m_5852_(ItemStack stack) {
		((IItemHandlerModifiable) delegate.getItemHandler()).setStackInSlot(delegate.getSlotIndex(), stack);
		cached = stack;
	}

	// writes the last seen stack back, so in-place edits of the returned copy reach the handler
	@Override
	public void m_6654_() {
		if (cached != null) {
			m_5852_(cached);
		}
	}

	public ItemStack m_6201_(int amount) {
		// The amount is taken off a copy, and the shrunk copy is written back in a single write.
		// For example, with 10 items and amount 3, ret holds the 3 removed and the slot is set to
		// the remaining 7. Clearing cached stops a later change notification from writing an older
		// stack back over this result.
		ItemStack stack = delegate.m_7993_().m_41777_();
		ItemStack ret = stack.m_41620_(amount);
		m_5852_(stack);
		cached = null;
		return ret;
	}

	@Override
	public void m_40234_(ItemStack oldStack, ItemStack newStack) {
		delegate.m_40234_(oldStack, newStack);
	}

	public int m_6641_() {
		return delegate.m_6641_();
	}

	public int m_5866_(ItemStack stack) {
		return delegate.m_5866_(stack);
	}

	public boolean m_8010_(Player player) {
		return delegate.m_8010_(player);
	}

	public boolean isSameInventory(Slot other) {
		// Two slots count as the same inventory only when both are this slot type and wrap the
		// very same handler object, compared by reference.
		return other instanceof ItemHandlerCopySlot copy && copy.delegate.getItemHandler() == delegate.getItemHandler();
	}

	public IItemHandler getItemHandler() {
		return delegate.getItemHandler();
	}


}
